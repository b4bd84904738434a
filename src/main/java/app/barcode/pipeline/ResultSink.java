/*
 * Result queue contract: enqueue decoded items, then flush them to a session.
 */
package app.barcode.pipeline;

import app.io.session.Session;

public interface ResultSink {
	void enqueue(Object output);
	void flush(final Session session);
}
