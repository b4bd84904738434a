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
            return BackendServer.answer(true, "", found);
        });
        server.route("/zto/mdmsapi/pdaRepairConfirm", (exchange, body) -> {
            Confirmation got = parse(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            String bill = got.fields.get("billCode");
            String sn = got.fields.get("deviceSn");
            if (bill == null || sn == null || got.fields.get("confirmCode") == null) {
                return BackendServer.answer(false, "缺少确认信息", null);
            }
            synchronized (confirmations) {
                for (Confirmation done : confirmations) {
                    if (bill.equals(done.fields.get("billCode")) && sn.equals(done.fields.get("deviceSn"))) {
                        return BackendServer.answer(false, "该设备已确认：" + sn, null);
                    }
                }
                confirmations.add(got);
            }
            return BackendServer.answer(true, "", new com.google.gson.JsonPrimitive("确认成功"));
        });
    }


    /** The confirmation's form fields, and its photo: the part with a file name. */
    private static Confirmation parse(String contentType, byte[] body) {
        Confirmation got = new Confirmation();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at >= 0) {
            Map<String, byte[]> files = new HashMap<>();
            Multipart.parse(body, contentType.substring(at + 9).trim(), got.fields, files);
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                got.photoName = file.getKey();
                got.photo = file.getValue();
            }
        }
        return got;
    }
}
