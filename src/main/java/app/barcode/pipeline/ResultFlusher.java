/*
 * Delivers each queued result, oldest first, to the session callback's onData on the calling
 * thread.
 */
package app.barcode.pipeline;

import app.io.session.Session;

import java.util.Queue;

public class ResultFlusher extends QueuedSink {
	@Override
	public void flush(final Session session) {
		Queue<Object> queue = getQueue();

		while (!queue.isEmpty()) {
			session.getCallback().onData(session, queue.poll());
		}
	}
}
