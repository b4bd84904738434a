/*
 * Exposes a numbered serial device as an IoPort, with the hardware set up once when the class
 * loads. Nothing is opened by the constructor: reopen() closes whatever is held and then opens the
 * device, and write, read and available throw WrappedException until that has succeeded. The
 * device, output and input fields are set together by open() and cleared together by
 * closeStreams(). isOpen() checks only the device field, so a failed open leaves the port reported
 * as closed.
 */
package app.io.serial;

import app.io.service.IoPort;
import app.log.WrappedException;

import com.huayu.io.EMgpio;
import com.huayusoft.hardware.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

public class SerialIoPort implements IoPort{


	static {
		// Runs once per class load, before any instance can open a device.
		EMgpio.GPIOInit();
	}

	protected SerialPort serialPort = null;
	protected OutputStream output = null;
	private InputStream input = null;

	/**
	 * Kept so reopen() can open the same device again after close().
	 */
	int portNumber, baudRate;
	public SerialIoPort(int portNumber, int baudRate) {
		this.portNumber = portNumber;
		this.baudRate = baudRate;
		
	}

	/**
	 * Order is output, input, then device, and each field is set to null even when its close
	 * fails. Calling this with nothing open does nothing, so reopen() is safe on a new instance.
	 */
	private void closeStreams() {
		if (output != null) {
			try {
				output.close();
			} catch (IOException e) {
			}

			output = null;
		}

		if (input != null) {
			try {
				input.close();
			} catch (IOException e) {

			}

			input = null;
		}
		if (serialPort != null) {
			serialPort.close();
			serialPort = null;
		}

	}

	private void open(final int port,final int baudRate) throws WrappedException, IOException{
		try {
			
			// The device file is built from the port number, so port 1 gives /dev/ttyMT1; if this
			// constructor throws, serialPort stays null.
			serialPort = new SerialPort(new File("/dev/ttyMT" + port), baudRate,
					0);
			
			 output = serialPort.b();
			 input = serialPort.a();
			
		} catch (final SecurityException e) {
			// Security and parameter failures become WrappedException with their type as a prefix,
			// while IOException passes through unchanged.
			throw new WrappedException("SecurityException:" + e.getMessage());
		} catch (final IOException e) {
			throw e;
		} catch (final InvalidParameterException e) {
			throw new WrappedException("InvalidParameterException:"
					+ e.getMessage());
		}

	}

	@Override
	public void write(byte[] data, int offset, int count)
			throws WrappedException, IOException {
		if (output == null) {
			throw new WrappedException("outputstream null");
		}
		output.write(data, offset, count);
		// Flushing after each write sends the bytes immediately rather than leaving them buffered.
		output.flush();
	}

	@Override
	public void reopen() throws WrappedException, IOException {
		// Close opened streams
		closeStreams();

		// Open input and output streams
		open(portNumber, baudRate);
	}

	@Override
	public int available() throws WrappedException, IOException {

		if (input == null) {
			throw new WrappedException("inputstream null");
		}

		return input.available();
	}

	@Override
	public void close() throws WrappedException {
		closeStreams();

	}

	@Override
	public int read(byte[] buffer, int offset, int count)
			throws WrappedException, IOException {
		if (input == null) {
			throw new WrappedException("inputstream null");
		}
		// May return fewer bytes than count; the caller uses the returned length.
		return input.read(buffer, offset, count);
	}

	@Override
	public boolean isOpen() {
		return serialPort != null;
	}

}
