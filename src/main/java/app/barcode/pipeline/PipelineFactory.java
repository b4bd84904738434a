/*
 * Supplies the output sink, decoder, result sink and encoder that form one pipeline.
 */
package app.barcode.pipeline;

public interface PipelineFactory {
	OutputSink getOutput();
	Decoder getDecoder();
	ResultSink getResult();
	Encoder getEncoder();
}
