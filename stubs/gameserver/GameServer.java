package gameserver;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's server (a game's server is not rebuilt): an HTTP server on 127.0.0.1
 * that keeps its players in memory, logs each request it takes under the tag "GameServer", and
 * answers every POST with HTTP 200 and a body {"status":…, "data":{…}}; status 200 is success.
 * user/basic answers the record it was sent, with the player's uid.
 */
public class GameServer {
    private static final String TAG = "GameServer";
    private final HttpServer server;
    private final Map<String, JSONObject> players = new HashMap<>();
    private final Map<String, String> uidByDevice = new HashMap<>();
    private final Map<String, String> uidByAccount = new HashMap<>();

    public GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        try {
            JSONObject data = new JSONObject();
            int status = answer(path, new JSONObject(body), data);
            reply = new JSONObject().put("status", status).put("data", data).toString();
        } catch (JSONException e) {
            reply = "{\"status\":400,\"data\":{}}";
        }
        Log.i(TAG, path + " " + body + " -> " + reply);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private int answer(String path, JSONObject body, JSONObject data) throws JSONException {
        String uid = body.optString("uid");
        switch (path) {
            case "user/basic": {
                String deviceId = body.optString("deviceId");
                if (!players.containsKey(uid)) {
                    uid = uidByDevice.containsKey(deviceId) ? uidByDevice.get(deviceId) : newPlayer();
                }
                JSONObject player = players.get(uid);
                for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    player.put(key, body.get(key));
                    data.put(key, body.get(key));
                }
                player.put("uid", uid);
                if (!deviceId.isEmpty()) {
                    uidByDevice.put(deviceId, uid);
                }
                Log.i(TAG, "stored " + player);
                data.put("uid", uid);
                return 200;
            }
            case "user/register": {
                int type = body.optInt("type");
                String id = type == 3 ? body.optString("googleId") : type == 2 ? body.optString("fbId") : "";
                if (id.isEmpty()) {
                    return 400;
                }
                String account = type + ":" + id;
                if (uidByAccount.containsKey(account)) {
                    uid = uidByAccount.get(account);
                } else {
                    if (!players.containsKey(uid)) {
                        uid = newPlayer();
                    }
                    uidByAccount.put(account, uid);
                }
                data.put("uid", uid);
                return 200;
            }
            case "user/info":
                if (!players.containsKey(uid)) {
                    return 404;
                }
                data.put("vip", players.get(uid).optInt("vip"));
                return 200;
            case "order/google/subscription/verify":
                if (!players.containsKey(uid) || body.optString("purchaseToken").isEmpty()) {
                    return 400;
                }
                players.get(uid).put("vip", 1);
                data.put("vip", 1);
                return 200;
            default:
                return 404;
        }
    }

    private String newPlayer() throws JSONException {
        String uid = String.valueOf(100001 + players.size());
        players.put(uid, new JSONObject().put("uid", uid));
        return uid;
    }
}
