/*
 * Wires one pipeline from the barcode encoder and decoder, a ResultFlusher and an OutputFlusher.
 * Each getter returns the same instance every time, so everything that takes components from one
 * factory shares the same queues.
 */
package app.barcode.pipeline.protocol;

import app.barcode.pipeline.Decoder;
import app.barcode.pipeline.Encoder;
import app.barcode.pipeline.OutputFlusher;
import app.barcode.pipeline.OutputSink;
import app.barcode.pipeline.PipelineFactory;
import app.barcode.pipeline.ResultFlusher;
import app.barcode.pipeline.ResultSink;

public class DefaultPipelineFactory implements PipelineFactory {
    private final OutputSink output;
    private final ResultSink result;
    private final Decoder decoder;
    private final Encoder encoder;

	/**
	 * All four parts are created eagerly here and never replaced.
	 */
	public DefaultPipelineFactory() {
        this.encoder = new BarcodeEncoder();
        this.decoder = new BarcodeDecoder();
        this.result = new ResultFlusher();
        this.output = new OutputFlusher();
    }

    @Override
    public OutputSink getOutput() {
        return output;
    }

    @Override
    public Decoder getDecoder() {
        return decoder;
    }

    @Override
    public ResultSink getResult() {
        return result;
    }

		@Override
		public Encoder getEncoder() {
			return encoder;
		}

	}
