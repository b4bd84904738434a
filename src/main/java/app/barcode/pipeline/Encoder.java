/*
 * Output contract that turns a command object into bytes for an OutputSink, per session.
 */
package app.barcode.pipeline;

import app.io.session.Session;

// 输出数据
public interface Encoder {
	void encode(Session session, Object output, OutputSink callback) throws Exception;
}
