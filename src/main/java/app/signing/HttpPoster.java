/*
 * Sends a JSON body in a single HTTP POST and reads the whole response body back as a UTF-8
 * string. Any exception along the way is logged and turned into a null result.
 */
package app.signing;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpPoster {

	/**
	 * POSTs the body as UTF-8 JSON and returns the answer's body; null when the request fails.
	 */
	public static String post(String url, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			// The connect and read limits are each 10000 ms. Going past either one throws, which
			// ends in the catch and a null return.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			// getInputStream throws for HTTP error statuses such as 404 or 500. Those replies
			// therefore also return null, and their error bodies are never read.
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream answer = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int n;
				while ((n = in.read(buffer)) != -1) {
					answer.write(buffer, 0, n);
				}
				return new String(answer.toByteArray(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			Log.d("HttpPoster", "post failed: " + e.getMessage());
			return null;
		} finally {
			// connection is still null if new URL or openConnection threw, so this check keeps
			// finally from throwing a NullPointerException.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
