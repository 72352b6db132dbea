/*
 * Stand-in for the filing (ICP) lookup API, which can't be had here: a small HTTP server on
 * 127.0.0.1 that answers GET /api/icp?type=T&name=N from its own data file (filings.tsv beside
 * this file: # comments, then a header of field names and one filing a line). A record matches
 * when its type is T and its serviceLicence or serviceName is N. A match gets
 * {"code":200,"data":{"list":"[...]"}}
 * (the matching records as a JSON array in a string), no match {"code":201,"msg":...}.
 * By hand, from the project root (port 8090 by default, where h.f.i.p sends the filing API's
 * requests unless -Dfiling.api says otherwise):
 *   mvn -o -q compile exec:java -Dexec.mainClass=filing.FilingServer [-Dexec.args="PORT [DATA_FILE]"]
 */
package filing;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FilingServer {
    public static final String DATA = "stubs/filing/filings.tsv";
    private final List<Map<String, String>> records = new ArrayList<>();
    private final HttpServer server;

    public FilingServer(int port, Path data) throws IOException {
        List<String> lines = Files.readAllLines(data, StandardCharsets.UTF_8);
        lines.removeIf(line -> line.startsWith("#") || line.isBlank());
        String[] names = lines.get(0).split("\t");
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t");
            Map<String, String> record = new LinkedHashMap<>();
            for (int i = 0; i < names.length && i < values.length; i++) {
                record.put(names[i], values[i]);
            }
            records.add(record);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/icp", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String name = query.get("name");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> r : records) {
            if (r.get("type").equals(query.get("type"))
                    && (r.get("serviceLicence").equals(name) || r.get("serviceName").equals(name))) {
                found.add(r);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        Gson gson = new Gson();
        if (found.isEmpty()) {
            body.put("code", 201);
            body.put("msg", "未查询到备案信息");
        } else {
            body.put("code", 200);
            body.put("data", Map.of("list", gson.toJson(found)));
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        FilingServer s = new FilingServer(port, Paths.get(args.length > 1 ? args[1] : DATA));
        System.out.println("Filing server on http://127.0.0.1:" + s.port());
    }
}
