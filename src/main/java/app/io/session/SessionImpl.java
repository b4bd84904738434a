/*
 * Builds a session around a fixed-size buffer, taking each pipeline part from the factory once at
 * construction, so the same instances are kept for the session's lifetime. The port and callback
 * come from the caller. fill() appends incoming bytes to the buffer, but when the bytes would not
 * fit, it clears the buffer and passes them to flushBuffer instead.
 */
package app.io.session;

import app.barcode.pipeline.Decoder;
import app.barcode.pipeline.Encoder;
import app.barcode.pipeline.OutputSink;
import app.barcode.pipeline.PipelineFactory;
import app.barcode.pipeline.ResultSink;
import app.io.service.IoListener;
import app.io.service.IoPort;

import java.nio.ByteBuffer;

public class SessionImpl implements Session {

	private final ByteBuffer buffer;

	private Decoder decoder;
	private ResultSink resultSink;
	private Encoder encoder;
	private OutputSink outputSink;
	private IoPort port;
	/**
	 * Nonzero sends every fill straight to flushBuffer without using the buffer.
	 */
	private int flushing;
	private IoListener callback;

	public SessionImpl(final int capacity,
			final PipelineFactory pipelineFactory, final IoPort port,
			final IoListener callback) {

		this.flushing = 0;
		this.buffer = ByteBuffer.allocate(capacity);
		this.buffer.clear();
		decoder = pipelineFactory.getDecoder();
		resultSink = pipelineFactory.getResult();
		encoder = pipelineFactory.getEncoder();
		outputSink = pipelineFactory.getOutput();
		this.port = port;
		this.callback = callback;
	}

	@Override
	public OutputSink getOutputSink() {
		return outputSink;
	}

	@Override
	public Decoder  getDecoder() {
		return decoder;
	}

	@Override
	public ResultSink getResultSink() {
		return resultSink;
	}

	@Override
	public Encoder getEncoder() {
		return encoder;
	}

	@Override
	public IoPort getPort() {
		return port;
	}

	@Override
	public void fill(final ByteBuffer src) {
		if (this.flushing != 0) {
			this.flushBuffer(src);
		} else if (this.buffer.position() + src.remaining() > this.buffer
				.capacity()) {
			this.buffer.clear();
			this.flushBuffer(src);
		} else {
			// A put of exactly the remaining space is allowed, because the check uses > and not
			// >=.
			this.getBuffer().put(src);
		}
	}

	public void flushBuffer(ByteBuffer src) {
	}

	@Override
	public ByteBuffer getBuffer() {
		return buffer;
	}
	
	@Override
	public IoListener getCallback() {
		return callback;
	}

}
