/*
 * Sessions are added first; start and stop then control background listening.
 */
package app.io.service;

import app.io.session.Session;

public interface IoService {

	public void addSession(Session session);

	public void start();

	public void stop();

}
