/*
 * Polls the port of every registered session on one background thread and passes the received
 * bytes to that session's decoder. Each pass over a session reopens its port if needed. If no
 * bytes are waiting or the trigger is not pressed, it sleeps 50 ms. Otherwise it reads a burst of
 * chunks, decoding each one, and then makes a final decode call with a null buffer. Errors go to
 * the session's callback and are followed by a 50 ms pause. start() and stop() only set the
 * running flag, which the thread checks before each pass over the sessions.
 */
package app.io.service;

import android.util.Log;

import app.io.session.Session;
import app.log.WrappedException;

import com.evrovel.hardware.scanner.hy.ScanView;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class IoServiceAdapter implements IoService {

	private boolean running;
	byte[] buffer;
	int readLength;
	/**
	 * Same capacity as buffer, so one chunk always fits.
	 */
	ByteBuffer packetBuffer;
	private IoPort port;
	private boolean debug;
	private ArrayList<Session> sessions;
	private Thread readThread;

	public IoServiceAdapter() {
		buffer = new byte[1024];
		readLength = 0;
		packetBuffer = ByteBuffer.allocate(buffer.length);
		port = null;
		debug = true;
		sessions = new ArrayList<Session>();
		readThread = null;
	}

	@Override
	public void addSession(Session session) {
		sessions.add(session);
	}

	@Override
	public void start() {
		startListening();
	}

	public synchronized void startListening() {
		// At most one read thread is started; readThread is cleared only when its loop ends. A
		// thread still finishing its pass after stop() goes on listening.
		running = true;
		if (readThread == null) {
			readThread = new Thread(new Runnable() {

				@Override
				public void run() {
					Log.d("BS:IoServiceAdapter", "listen start");
					long maxCost = 0;
					while (running) {

						for (Session session : sessions) {
							long start;
							long lastReadTime;
							// Stored in the field so that the IOException handler closes this
							// session's port.
							port = session.getPort();
							try {
								if (!port.isOpen()) {
									port.reopen();
								}

								// Bytes that arrive while the trigger is up stay unread in the
								// port until it is pressed.
								if (port.available() <= 0 || !ScanView.triggerPressed) {
									try {
										Thread.sleep(50);
									} catch (InterruptedException e) {
									}
								} else {
									start = System.currentTimeMillis();
									lastReadTime = start;
									int count = 0;
									int total = 0;
									int totalPacketCount = 0;
									// Keep reading until no data has arrived for 100 ms
									while ((100 > System
											.currentTimeMillis() - lastReadTime)) {
										// Counts every poll, including empty ones; count counts
										// only the polls that returned data.
										totalPacketCount++;

										int available = port.available();
										// For example, 1500 bytes available gives a 1024-byte
										// read, and the remaining 476 are read on the next poll.
										int length = available > buffer.length ? buffer.length
												: available;
										if (length > 0) {
											readLength = port.read(buffer, 0,
													length);
											total+=readLength;
											count++;
											lastReadTime = System.currentTimeMillis();
											if (debug) {
												Log.d("BS:IoServiceAdapter",
														System.currentTimeMillis()
																+ "["
																+ count
																+ "/"
																+ totalPacketCount
																+ "]"
																+ "read bufflength:"
																+ readLength
																+ "["
																+ new String(buffer,0,readLength) + "]");
											}

											packetBuffer.clear();
											packetBuffer.put(buffer, 0,
													readLength);
											// After the flip, the decoder sees position 0 and a
											// limit of readLength.
											packetBuffer.flip();
											if (session.getDecoder().decode(
													session, packetBuffer,
													session.getResultSink())) {
												// Backdating lastReadTime by 100 ms makes the loop condition
												// false, ending the burst at once.
												lastReadTime = System.currentTimeMillis() - 100;
											}
										} else {
											// An interruption here ends the burst through the
											// generic handler below, which reports it to the
											// session callback.
											Thread.sleep(2);
										}
									}
									long now = System.currentTimeMillis();
									// Includes the trailing 100 ms of silence unless the decoder
									// ended the burst early.
									long cost = now - start;
									if(cost > maxCost){
										maxCost = cost;
									}
									if (debug) {
										Log.d("BS:IoServiceAdapter",
												"read end. data length:"+total+", time cost:" + (cost) + "ms"
														+ " including timeout:100"+ ". "+count+"/"+totalPacketCount+". max time cost:"+maxCost);
									}
									
									// The null buffer marks the end of a burst and is passed
									// whether the burst ended by silence or by the decoder.
									session.getDecoder().decode(session, null,
											session.getResultSink());
								}

							} catch (WrappedException fae) {
								// The port is left as it is; only an IOException closes it.
								Log.e("BS:IoServiceAdapter",
										"listen fae:" + fae.getMessage());
								session.getCallback().onError(session, fae);
								try {
									Thread.sleep(50);
								} catch (InterruptedException ie) {
								}
							} catch (IOException ioe) {
								try {
									// Closing makes isOpen false, so the next pass over this
									// session tries reopen().
									port.close();
								} catch (WrappedException e) {
									// Nothing to do
								}
								Log.e("BS:IoServiceAdapter",
										"listen ioe:" + ioe.getMessage());
								session.getCallback().onError(session, ioe);
								try {
									Thread.sleep(50);
								} catch (InterruptedException ie) {
								}
							} catch (Exception e) {
								Log.e("BS:IoServiceAdapter",
										"listen e:" + e.getMessage());
								session.getCallback().onError(session, e);
								try {
									Thread.sleep(50);
								} catch (InterruptedException ie) {
								}
							}
						}
					}
					// A start() that came after the last check of running starts a new thread.
					synchronized (IoServiceAdapter.this) {
						readThread = null;
						if (running) {
							startListening();
						}
					}
				}

			});
			readThread.start();
		}
	}

	@Override
	public void stop() {
		Log.d("BS:IoServiceAdapter", "stop");
		// Does not stop a burst in progress or close any port; the thread exits after its current
		// pass over the sessions.
		running = false;
	}

}
