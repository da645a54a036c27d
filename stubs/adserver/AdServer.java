// Stand-in for the ad server adserver.example, on 127.0.0.1:80: answers from stubs/adserver.json, serves
// stubs/img; an unknown package or request gets 404 and a text.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AdServer {
    private static final Path DIR = Paths.get("stubs");
    private static final String IMG = "http://adserver.example/img/";
    private final Map<String, Integer> installs = new HashMap<>();
    private JSONObject apps;

    // Starts it once in this JVM: a later call finds the port taken by it.
    public static void start() throws IOException, JSONException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        } catch (BindException e) {
            return;
        }
        AdServer adServer = new AdServer();
        adServer.apps = new JSONObject(Files.readString(DIR.resolve("adserver.json")));
        server.createContext("/", adServer::handle);
        server.start();
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String pair : String.valueOf(query).split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(kv[0], URLDecoder.decode(kv[kv.length - 1], "UTF-8"));
        }
        return values;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean post = path.equals("/reward_data/appinstall_count.php");
        Map<String, String> query = parse(post ? new String(exchange.getRequestBody().readAllBytes(), "UTF-8") : exchange.getRequestURI().getRawQuery());
        int status = 200;
        byte[] body;
        try {
            body = path.startsWith("/img/") ? Files.readAllBytes(DIR.resolve(path.substring(1))) : answer(path, query).getBytes("UTF-8");
        } catch (JSONException | IOException e) {
            status = 404;
            body = ("Not found: " + e.getMessage()).getBytes("UTF-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private String answer(String path, Map<String, String> query) throws JSONException {
        String pkg = query.getOrDefault("app_package", query.get("packagename"));
        JSONObject app = apps.getJSONObject(String.valueOf(pkg)), result = new JSONObject();
        String request = path.equals("/api.php") ? query.get("request_for") : path;
        if ("/reward_data/appinstall_count.php".equals(request)) {
            return String.valueOf(installs.merge(pkg, 1, Integer::sum));
        } else if ("/nativeapi.php".equals(request)) {
            result.put("0", new JSONObject().put("ad_image", IMG + app.get("ad_image")).put("ad_link", app.get("ad_link")));
        } else if ("details".equals(request)) {
            result.put("0", app.get("settings"));
        } else if ("trads".equals(request)) {
            for (Iterator<String> keys = apps.keys(); keys.hasNext(); ) {
                String other = keys.next();
                JSONObject item = apps.getJSONObject(other);
                if (!other.equals(pkg)) {
                    result.put(String.valueOf(result.length()),
                            new JSONObject().put("tapp_name", item.get("name")).put("tapp_package", other).put("tapp_icon", IMG + item.get("icon")));
                }
            }
        } else {
            throw new JSONException("request " + request);
        }
        return result.toString();
    }
}
