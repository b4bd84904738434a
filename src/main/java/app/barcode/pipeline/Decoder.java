/*
 * Parser contract taking a session, raw input and a ResultSink; it may throw any exception.
 */
package app.barcode.pipeline;

import app.io.session.Session;

// 解析接收到的数据，结果交给 callback
public interface Decoder {
	boolean decode(Session session, Object input, ResultSink callback) throws Exception;
}
