/*
 * STAND-IN: the device-licence server behind app.config.ServerConfig.CALLBACK_URL (route
 * /Callback/Post). A licence check stays in force, so this part refuses every device: a status query
 * (api "postgetstatus") gets code "1" with the device status of the data's "licence.refusedStatus",
 * the answer on which StatusChecker stops scanning. Other requests get code "2" and nothing granted.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

class LicencePart {

    static void register(BackendServer server) {
        final JsonObject licence = server.data.getAsJsonObject("licence");
        server.route("/Callback/Post", (exchange, body) -> {
            JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement api = request.get("api");
            JsonObject answer = new JsonObject();
            if (api != null && "postgetstatus".equals(api.getAsString()) && request.has("sncode")) {
                answer.addProperty("a", "1");
                answer.addProperty("b", licence.get("message").getAsString());
                answer.addProperty("c", licence.get("refusedStatus").getAsString());
            } else {
                answer.addProperty("a", "2");
                answer.addProperty("b", "refused");
            }
            return answer.toString().getBytes(StandardCharsets.UTF_8);
        });
    }
}
