// Stand-in for the Sellaren zone back end (zones and zone sessions) and the network maps that wayfinding loads: a loopback HTTP server.
package sellaren.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Serves GET /maps/{mapKey}/network and GET /zones/{mapKey} from a data file (setting
 * sellaren.backend.data, default stubs/sellaren/backend/backend.json) and keeps the sessions POSTed
 * to /zones/sessions and /analytics/sessions (the latter answered with the session's id, a new one
 * for a session without), and the map use reports and data logs POSTed to /maps/{mapKey}/usage and
 * /logs/{name}. start() points the settings sellaren.mapApiUrl and sellaren.zoneApiUrl at it.
 */
public final class SellarenBackend {
    public static final JSONArray sessions = new JSONArray();
    public static final JSONArray uploads = new JSONArray();
    public static JSONObject data;
    private static HttpServer server;

    public static synchronized void start() throws IOException, JSONException {
        if (server != null) return;
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("sellaren.backend.data", "stubs/sellaren/backend/backend.json"))), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", SellarenBackend::handle);
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("sellaren.mapApiUrl", url);
        System.setProperty("sellaren.zoneApiUrl", url);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            answer(exchange);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void answer(HttpExchange exchange) throws IOException, JSONException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Object answer = null;
        synchronized (SellarenBackend.class) {
            if (exchange.getRequestMethod().equals("POST") && path.length == 3 && path[2].equals("sessions")) {
                JSONObject session = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                sessions.put(session);
                answer = !path[1].equals("analytics") ? new JSONObject()
                        : new JSONObject().put("sessionId", session.isNull("sessionId") ? "session-" + sessions.length() : session.getString("sessionId"));
            } else if (exchange.getRequestMethod().equals("POST") && (path.length == 4 && path[3].equals("usage") || path.length == 3 && path[1].equals("logs"))) {
                uploads.put(new JSONObject().put("path", exchange.getRequestURI().getPath())
                        .put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                answer = new JSONObject();
            } else if (path.length == 4 && path[1].equals("maps") && path[3].equals("network")) {
                answer = data.getJSONObject("maps").optJSONObject(path[2]);
            } else if (path.length == 3 && path[1].equals("zones") && data.getJSONObject("zones").has(path[2])) {
                answer = new JSONObject().put("zones", data.getJSONObject("zones").getJSONArray(path[2]));
            }
        }
        System.out.println("SellarenBackend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " (key "
                + exchange.getRequestHeaders().getFirst("x-api-key") + ") -> " + (answer == null ? 404 : 200));
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
