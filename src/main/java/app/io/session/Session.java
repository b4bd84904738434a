/*
 * Bundles what the read loop needs for one connection: its port, its decoder and result sink, and
 * an error callback. It also carries the encoder, output sink and a byte buffer filled through
 * fill().
 */
package app.io.session;

import app.barcode.pipeline.Decoder;
import app.barcode.pipeline.Encoder;
import app.barcode.pipeline.OutputSink;
import app.barcode.pipeline.ResultSink;
import app.io.service.IoListener;
import app.io.service.IoPort;

import java.nio.ByteBuffer;

public interface Session {

	public OutputSink getOutputSink();

	public Decoder getDecoder();

	public ResultSink getResultSink();

	public Encoder getEncoder();

	public IoPort getPort();

	public void fill(ByteBuffer buffer);
	
	public ByteBuffer getBuffer();
	public IoListener getCallback();

}
