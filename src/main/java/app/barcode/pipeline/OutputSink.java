/*
 * Outgoing queue contract: enqueue items, then flush them through a session.
 */
package app.barcode.pipeline;

import app.io.session.Session;

public interface OutputSink {
	void enqueue(Object output);
	void flush(final Session session);
}
