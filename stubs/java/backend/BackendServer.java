/*
 * STAND-IN: the app's backend servers (licence callback, version server, login, repair api) can't be
 * had here. This small program plays them on 127.0.0.1 from a data file, for runs and tests.
 * Each server's part registers its routes in start(); the app reaches it through its settings.
 * Start: see the README (backend.BackendServer PORT DATAFILE).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class BackendServer {

    /** One route: the request in, the answer's body out (null: 404, nothing there). */
    public interface Handler {
        byte[] handle(HttpExchange exchange, byte[] body) throws IOException;
    }

    public final JsonObject data;
    private final HttpServer http;

    private BackendServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the data of the given file. */
    public static BackendServer start(int port, File dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        BackendServer server = new BackendServer(
                HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), data);
        VersionPart.register(server);
        LicencePart.register(server);
        LoginPart.register(server);
        RepairPart.register(server);
        PdaPart.register(server);
        server.http.start();
        return server;
    }

    public void route(String path, final Handler handler) {
        http.createContext(path, exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                byte[] answer = handler.handle(exchange, body.toByteArray());
                if (answer == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                if (exchange.getResponseHeaders().getFirst("Content-Type") == null) {
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                }
                exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
    }

    /** An answer in the app's HttpResult shape. */
    static byte[] answer(boolean status, String statusCode, String message, JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("statusCode", statusCode);
        answer.addProperty("message", message);
        answer.add("result", result);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    static byte[] answer(boolean status, String message, JsonElement result) {
        return answer(status, status ? "200" : "500", message, result);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/backend-data.json");
        BackendServer server = start(port, data);
        System.out.println("backend stand-in on " + server.baseUrl());
    }
}
