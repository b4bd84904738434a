/*
 * Contract for a byte port that can recover from failure: the read loop checks isOpen, calls
 * reopen when needed, polls available before read, and calls close after an IOException.
 */
package app.io.service;

import app.log.WrappedException;

import java.io.IOException;

public interface IoPort {
	public void write(byte[] data, int offset, int count)
			throws WrappedException, IOException;

	public void reopen() throws WrappedException, IOException;

	public int available() throws WrappedException, IOException;

	public void close() throws WrappedException;

	public int read(byte[] buffer, int offset, int count)
			throws WrappedException, IOException;

	public boolean isOpen();

}
