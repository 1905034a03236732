// Stands in for the SDK's account and order server (sign-in and billing, not rebuilt), on 127.0.0.1 at
// the port of the "url" in bst_params.json. Orders stay unpaid unless a test sets them paid.
package standin.server;

import android.content.Context;
import android.util.Log;

import com.norriria.usrcck.util.AssetsUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkServer {
    private static final String TAG = "SdkServer";
    // account (or channel:authCode) -> {password, uid}
    private static final Map<String, String[]> accounts = new HashMap<>();
    private static HttpServer server;
    private static volatile boolean paid;

    public static void start(Context context) throws Exception {
        stop();
        accounts.clear();
        paid = false;
        String url = new JSONObject(AssetsUtils.readAssetsString(context, "bst_params.json")).getString("url");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", new URL(url).getPort()), 0);
        server.createContext("/", SdkServer::handle);
        server.start();
    }

    public static void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void setPaid(boolean paid) {
        SdkServer.paid = paid;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = AssetsUtils.readString(exchange.getRequestBody());
        Log.i(TAG, path + " " + body);
        byte[] bytes;
        try {
            bytes = answer(path, new JSONObject(body)).toString().getBytes("UTF-8");
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject answer(String path, JSONObject request) throws JSONException {
        JSONObject answer = new JSONObject().put("code", 0).put("msg", "ok");
        switch (path) {
            case "/login":
                String account = request.has("authCode")
                        ? request.getString("channel") + ":" + request.getString("authCode")
                        : request.getString("account");
                String password = request.optString("password");
                String[] known = accounts.get(account);
                if (known == null) {
                    known = new String[] {password, String.valueOf(100000 + accounts.size() + 1)};
                    accounts.put(account, known);
                    answer.put("isNew", true);
                } else if (!known[0].equals(password)) {
                    return answer.put("code", 1).put("msg", "wrong password");
                }
                return answer.put("uid", known[1]);
            case "/pay":
                if (!paid) return answer.put("code", 2).put("msg", "unpaid");
                return answer.put("orderId", UUID.randomUUID().toString());
            case "/role":
                return answer;
            default:
                return answer.put("code", 404);
        }
    }
}
