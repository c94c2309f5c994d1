// Stand-in for the app's config server and init server, for tests and tries, on 127.0.0.1. It
// answers from a JSON file that it reads again on every request, so edits apply at once:
//   {"config": {"<config key>": {<the key's values>}, ...}, "commonCode": "1"}
// GET  /index.php/Admin/Config/api?package=&key=K  -> {"data":[{"config_key":K,"config_value":"<json>"}]}
//                                                    ({"data":[]} for a key the file lacks)
// POST /CommonServer/common_v2/init (form field data) -> {"code":200,"msg":"ok","data":{"commonCode":..}}
//
//   java -cp target/classes:<gson jar> servers.StandInServer stubs/servers/servers.json 8081
package servers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StandInServer {
    private final Path file;
    private final HttpServer http;

    public StandInServer(Path file, int port) throws IOException {
        this.file = file;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/index.php/Admin/Config/api", this::config);
        http.createContext("/CommonServer/common_v2/init", this::init);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Paths.get(args.length > 0 ? args[0] : "stubs/servers/servers.json"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8081);
        server.start();
        System.out.println("config and init servers on " + server.baseUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private JsonObject read() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void reply(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void config(HttpExchange exchange) throws IOException {
        String key = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("key=")) key = URLDecoder.decode(pair.substring(4), "UTF-8");
        }
        JsonArray data = new JsonArray();
        JsonElement values = key == null ? null : read().getAsJsonObject("config").get(key);
        if (values != null) {
            JsonObject entry = new JsonObject();
            entry.addProperty("config_key", key);
            entry.addProperty("config_value", values.toString());
            data.add(entry);
        }
        System.out.println("config " + key + " -> " + data.size() + " entry");
        JsonObject body = new JsonObject();
        body.add("data", data);
        reply(exchange, body);
    }

    private void init(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            while (in.read() >= 0) {
                // the form is read through; its signature is not checked here
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("commonCode", read().get("commonCode").getAsString());
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("msg", "ok");
        body.add("data", data);
        System.out.println("init, header " + exchange.getRequestHeaders().getFirst("header") + " -> " + data);
        reply(exchange, body);
    }
}
