/*
 * STAND-IN: the repair api's photo part of the backend stand-in (/zto/mdmsapi/*, reached through
 * NetConfig.current.mdmsUrl). Repair orders come from data "repair.orders"; queryRepairDetail lists
 * the orders of a device SN with their photos, deletePic removes a photo from its order, and the
 * multipart batchUploadPic stores the sent files against the order (repairId), so a later query
 * lists them. Photos are served from /zto/mdmsapi/pic/<id> (seeded ones from data "repair.photo"),
 * 404 for an id that is neither seeded nor uploaded, or was deleted.
 * Answers are in the app's HttpResult shape (status, statusCode, message, result).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class RepairPart {

    private static final String PIC = "/zto/mdmsapi/pic/";

    private final JsonArray orders;
    private final byte[] seedPhoto;
    private final Set<Integer> seeded = new HashSet<>();
    private final Map<Integer, byte[]> uploaded = new HashMap<>();
    private int lastId;

    private RepairPart(JsonObject repair) throws IOException {
        orders = repair.getAsJsonArray("orders").deepCopy();
        seedPhoto = Files.readAllBytes(Paths.get(repair.get("photo").getAsString()));
        for (JsonElement order : orders) {
            for (JsonElement pic : order.getAsJsonObject().getAsJsonArray("list")) {
                int id = pic.getAsJsonObject().get("id").getAsInt();
                seeded.add(id);
                lastId = Math.max(lastId, id);
            }
        }
    }

    static void register(BackendServer server) throws IOException {
        final RepairPart part = new RepairPart(server.data.getAsJsonObject("repair"));
        server.route("/zto/mdmsapi/queryRepairDetail", (exchange, body) -> part.query(exchange, json(body)));
        server.route("/zto/mdmsapi/deletePic", (exchange, body) -> part.delete(json(body)));
        server.route("/zto/mdmsapi/batchUploadPic", part::upload);
        server.route(PIC, (exchange, body) -> part.photo(exchange));
    }

    private synchronized byte[] query(HttpExchange exchange, JsonObject request) {
        String sn = request.has("deviceSn") ? request.get("deviceSn").getAsString() : "";
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + PIC;
        JsonArray found = new JsonArray();
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject();
            if (sn.equalsIgnoreCase(order.get("deviceSn").getAsString())) {
                JsonObject copy = order.deepCopy();
                for (JsonElement pic : copy.getAsJsonArray("list")) {
                    JsonObject p = pic.getAsJsonObject();
                    p.addProperty("imgUrl", base + p.get("id").getAsInt());
                    p.addProperty("repairId", order.get("repairId").getAsInt());
                    p.addProperty("deviceSn", order.get("deviceSn").getAsString());
                }
                found.add(copy);
            }
        }
        return found.size() == 0 ? BackendServer.answer(false, "未找到报修单", null) : BackendServer.answer(true, "", found);
    }

    private synchronized byte[] delete(JsonObject request) {
        int id = request.has("id") ? request.get("id").getAsInt() : 0;
        for (JsonElement order : orders) {
            for (Iterator<JsonElement> it = order.getAsJsonObject().getAsJsonArray("list").iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get("id").getAsInt() == id) {
                    it.remove();
                    seeded.remove(id);
                    uploaded.remove(id);
                    return BackendServer.answer(true, "删除成功", new JsonPrimitive("删除成功"));
                }
            }
        }
        return BackendServer.answer(false, "图片不存在", null);
    }

    private synchronized byte[] upload(HttpExchange exchange, byte[] body) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return BackendServer.answer(false, "不是文件上传", null);
        }
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), fields, files);
        JsonObject order = null;
        for (JsonElement element : orders) {
            if (element.getAsJsonObject().get("repairId").getAsString().equals(fields.get("repairId"))) {
                order = element.getAsJsonObject();
            }
        }
        if (order == null || files.isEmpty()) {
            return BackendServer.answer(false, order == null ? "报修单不存在" : "没有图片", null);
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + PIC;
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        JsonArray urls = new JsonArray();
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            JsonObject pic = new JsonObject();
            pic.addProperty("id", ++lastId);
            pic.addProperty("fileName", file.getKey());
            pic.addProperty("createTime", now);
            pic.addProperty("createrCode", fields.get("createrCode"));
            pic.addProperty("createrName", fields.get("createrName"));
            order.getAsJsonArray("list").add(pic);
            uploaded.put(lastId, file.getValue());
            urls.add(base + lastId);
        }
        return BackendServer.answer(true, "上传成功", urls);
    }

    private synchronized byte[] photo(HttpExchange exchange) {
        int id = Integer.parseInt(exchange.getRequestURI().getPath().substring(PIC.length()));
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        return seeded.contains(id) ? seedPhoto : uploaded.get(id);
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
