/*
 * Per-session callbacks; the read loop reports each failure it catches through onError.
 */
package app.io.service;

import app.io.session.Session;

public interface IoListener {

	public void onData(Session session, Object obj);
	public void onError(Session session, Throwable cause);
	
}
