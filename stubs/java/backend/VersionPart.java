/*
 * STAND-IN: the version server's part of the backend stand-in. Answers the version manager's check
 * (GET /version/check?appKey=&versionCode=) from data "version" in the data file, comparing its newest
 * version code with the one the app sends, and serves the package file (GET /version/download).
 */
package backend;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class VersionPart {

    static void register(BackendServer server) {
        final JsonObject version = server.data.getAsJsonObject("version");
        server.route("/version/check", (exchange, body) -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonObject answer = new JsonObject();
            if (version == null || !version.get("appKey").getAsString().equals(query.get("appKey"))) {
                answer.addProperty("status", false);
                answer.addProperty("message", "unknown app key");
            } else {
                int newest = version.get("versionCode").getAsInt();
                boolean hasUpdate = newest > Integer.parseInt(query.getOrDefault("versionCode", "0"));
                answer.addProperty("status", true);
                answer.addProperty("hasUpdate", hasUpdate);
                if (hasUpdate) {
                    answer.addProperty("versionCode", newest);
                    answer.addProperty("versionName", version.get("versionName").getAsString());
                    answer.addProperty("content", version.get("content").getAsString());
                    answer.addProperty("downloadUrl", "http://" + exchange.getRequestHeaders().getFirst("Host")
                            + "/version/download");
                }
            }
            return answer.toString().getBytes(StandardCharsets.UTF_8);
        });
        server.route("/version/download", (exchange, body) -> {
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            return Files.readAllBytes(Paths.get(version.get("file").getAsString()));
        });
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }
}
