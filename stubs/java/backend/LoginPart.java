/*
 * STAND-IN: the sign-in server behind NetConfig.current.scanUrl (POST /User/pdaLogin, POST
 * /M/BasicData/getRegex). Sign-in is not rebuilt: any user with a password is let in; the part issues a
 * device key per device SN and answers 非法登录 when a device sends another key than the one it was
 * issued (the key 0000000000 means "none yet" and gets a new one). The bill rules are data "login.regex".
 * Answers are in the app's HttpResult shape (status, statusCode, message, result).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class LoginPart {

    static final String NO_KEY = "0000000000";

    static void register(BackendServer server) {
        final JsonObject login = server.data.getAsJsonObject("login");
        final Map<String, String> issuedKeys = new ConcurrentHashMap<>();
        final SecureRandom random = new SecureRandom();
        server.route("/User/pdaLogin", (exchange, body) -> {
            JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            String sn = text(request, "deviceSn");
            String key = text(request, "key");
            if (exchange.getRequestHeaders().getFirst("x-sign") == null || text(request, "loginName").isEmpty()
                    || text(request, "password").isEmpty() || sn.isEmpty()) {
                return BackendServer.answer(false, "400", "参数错误", null);
            }
            if (NO_KEY.equals(key)) {
                key = String.format("%010d", 1 + random.nextInt(999999999));
                issuedKeys.put(sn, key);
            } else if (!key.equals(issuedKeys.get(sn))) {
                return BackendServer.answer(false, "401", "非法登录: 设备key与发放的不一致", null);
            }
            JsonObject info = new JsonObject();
            info.addProperty("key", key);
            info.addProperty("openId", UUID.randomUUID().toString());
            info.addProperty("token", UUID.randomUUID().toString());
            info.addProperty("userName", text(request, "loginName"));
            info.addProperty("siteCode", login.get("siteCode").getAsString());
            info.addProperty("siteName", login.get("siteName").getAsString());
            return BackendServer.answer(true, "200", "登录成功", info);
        });
        server.route("/M/BasicData/getRegex", (exchange, body) ->
                BackendServer.answer(true, "200", "", login.getAsJsonArray("regex")));
    }

    private static String text(JsonObject request, String name) {
        JsonElement value = request.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

}
