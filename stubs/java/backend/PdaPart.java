/*
 * STAND-IN: the repair api's PDA part of the backend stand-in. GET /zto/mdmsapi/queryInsureByDeviceSn
 * answers the insurance records of a device SN from data "pda.insured" (none: an empty list); multipart
 * POST /zto/mdmsapi/pdaRepairConfirm keeps each confirmation (its fields and its photo) and refuses a
 * waybill + SN pair that was confirmed before. Answers in the app's HttpResult shape.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PdaPart {

    /** One kept confirmation: its form fields and the bytes of its photo (null without one). */
    public static class Confirmation {
        public final Map<String, String> fields = new HashMap<>();
        public byte[] photo;
        public String photoName;
    }

    public static final List<Confirmation> confirmations = new ArrayList<>();

    static void register(BackendServer server) {
        final JsonObject pda = server.data.getAsJsonObject("pda");
        server.route("/zto/mdmsapi/queryInsureByDeviceSn", (exchange, body) -> {
            String sn = null;
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                if (pair.startsWith("deviceSn=")) {
                    sn = URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8);
                }
            }
            JsonArray found = new JsonArray();
            for (JsonElement record : pda.getAsJsonArray("insured")) {
                if (record.getAsJsonObject().get("deviceSn").getAsString().equals(sn)) {
                    found.add(record);
                }
            }
            return answer(true, "", found);
        });
        server.route("/zto/mdmsapi/pdaRepairConfirm", (exchange, body) -> {
            Confirmation got = parse(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            String bill = got.fields.get("billCode");
            String sn = got.fields.get("deviceSn");
            if (bill == null || sn == null || got.fields.get("confirmCode") == null) {
                return answer(false, "缺少确认信息", null);
            }
            synchronized (confirmations) {
                for (Confirmation done : confirmations) {
                    if (bill.equals(done.fields.get("billCode")) && sn.equals(done.fields.get("deviceSn"))) {
                        return answer(false, "该设备已确认：" + sn, null);
                    }
                }
                confirmations.add(got);
            }
            return answer(true, "", new com.google.gson.JsonPrimitive("确认成功"));
        });
    }

    private static byte[] answer(boolean status, String message, JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("statusCode", status ? "200" : "500");
        answer.addProperty("message", message);
        answer.add("result", result);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Splits a multipart body at its boundary: named parts become fields, a part with a file name the photo. */
    private static Confirmation parse(String contentType, byte[] body) {
        Confirmation got = new Confirmation();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return got;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + contentType.substring(at + 9).replace("\"", "").trim();
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            String name = value(headers, " name=\"");
            String file = value(headers, "filename=\"");
            if (file != null) {
                got.photoName = file;
                got.photo = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name != null) {
                got.fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return got;
    }

    private static String value(String headers, String key) {
        int at = headers.indexOf(key);
        return at < 0 ? null : headers.substring(at + key.length(), headers.indexOf('"', at + key.length()));
    }
}
