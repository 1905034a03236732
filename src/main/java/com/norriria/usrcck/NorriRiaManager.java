/*
 * Connects a game to its account server and to a channel plugin. init reads the server address
 * from the bst_params.json asset and keeps the GCallback. Login, pay and role upload then POST
 * JSON bodies to that address plus a path, and the game hears login and pay answers through
 * GCallback on the main thread. PluginManager gets the matching register, login, role and pay
 * reports, plus the lifecycle calls from onStart to onStop. callback and url are set only by init,
 * so init must come first; uid comes from a successful login and goes out with pays and role
 * uploads.
 */
package com.norriria.usrcck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.model.GameRoleData;
import com.norriria.usrcck.model.OrderInfo;
import com.norriria.usrcck.plugin.PluginManager;
import com.norriria.usrcck.units.BstLog;
import com.norriria.usrcck.units.GCallback;
import com.norriria.usrcck.util.AssetsUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;

// The SDK's entry; its server is at the "url" in bst_params.json.
public class NorriRiaManager {
    private static final String TAG = "NorriRiaManager";
    /**
     * volatile, so a thread that sees a non-null instance in the unlocked check also sees it fully
     * built; the second check inside the lock stops two racing first callers from each making one.
     */
    private static volatile NorriRiaManager instance;
    /**
     * Set by onCreate and init, and used for the login dialog, the toast and post's hand-back to
     * the UI thread.
     */
    private Activity activity;
    private GCallback callback;
    /**
     * Null until init succeeds. post joins it to the path with a slash, so a url of U gives
     * U/login, U/pay and U/role.
     */
    private String url;
    private String uid;

    private NorriRiaManager() {
    }

    public static NorriRiaManager getInstance() {
        if (instance == null) {
            synchronized (NorriRiaManager.class) {
                if (instance == null) {
                    instance = new NorriRiaManager();
                }
            }
        }
        return instance;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
        PluginManager.getInstance().onCreate(activity);
    }

    /**
     * PluginManager init and activate run before the asset read, so the plugin is set up even when
     * that read fails.
     */
    public void init(Activity activity, GCallback callback) {
        this.activity = activity;
        this.callback = callback;
        PluginManager.getInstance().init(activity.getApplication());
        PluginManager.getInstance().activate(activity);
        try {
            // A missing asset, bad JSON or no "url" key throws, so the game gets sdk_init_fail and
            // url keeps its old value.
            url = new JSONObject(AssetsUtils.readAssetsString(activity, "bst_params.json")).getString("url");
        } catch (Exception e) {
            BstLog.e(TAG, "init error", e);
            callback.sdk_init_fail();
            return;
        }
        BstLog.i(TAG, "init success, url: " + url);
        callback.sdk_init_success();
    }

    public void SdkShowLogin() {
        PluginManager pluginManager = PluginManager.getInstance();
        // When the plugin tag equals Tag.xiaoshoubing, the plugin does the login and its auth code
        // is sent to the server; any other tag gets the account dialog.
        if (PluginManager.Tag.xiaoshoubing.equals(pluginManager.getTag())) {
            pluginManager.login((successful, authCode, msg) -> {
                if (successful) {
                    login("channel", pluginManager.getTag(), "authCode", authCode);
                } else {
                    callback.sdk_login_fail(1, msg);
                }
            });
            return;
        }
        EditText account = new EditText(activity);
        EditText password = new EditText(activity);
        account.setHint("Account");
        password.setHint("Password");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(account);
        layout.addView(password);
        // The dialog can't be cancelled and has only a Login button, so the player leaves it only
        // by submitting; the button closes it either way.
        new AlertDialog.Builder(activity).setTitle("Login").setView(layout).setCancelable(false)
                .setPositiveButton("Login", (dialog, which) -> {
                    String a = account.getText().toString(), p = password.getText().toString();
                    if (a.isEmpty() || p.isEmpty()) {
                        Toast.makeText(activity, "Enter an account and a password", Toast.LENGTH_SHORT).show();
                        // The clicked dialog is already closed, so a new one opens for the retry
                        // and no request is sent. Example: account "alice" with an empty password
                        // lands here.
                        SdkShowLogin();
                    } else {
                        login("account", a, "password", p);
                    }
                }).show();
    }

    /**
     * The body holds the two caller pairs plus promoteId and allianceId. The dialog path sends
     * account and password; the channel path sends channel set to the tag and authCode.
     */
    private void login(String key1, String value1, String key2, String value2) {
        PluginManager pluginManager = PluginManager.getInstance();
        post("login", json(Collections.emptyMap(), key1, value1, key2, value2,
                "promoteId", pluginManager.getPromoteId(), "allianceId", pluginManager.getAllianceId()), answer -> {
            // An answer with no code counts as -1, the same code post gives for a network failure.
            int code = answer.optInt("code", -1);
            if (code != 0) {
                callback.sdk_login_fail(code, answer.optString("msg"));
                return;
            }
            // uid is stored before the reports, which all receive it; registerReport runs only
            // when the answer has isNew set to true.
            uid = answer.optString("uid");
            if (answer.optBoolean("isNew")) {
                pluginManager.registerReport(uid, pluginManager.getPromoteId());
            }
            pluginManager.loginReport(uid);
            pluginManager.loginResult(answer.toString());
            callback.sdk_login_success(uid);
        });
    }

    public void SdkShowRecharge(GameRoleData role, OrderInfo order, String timestamp, String sign) {
        Map<String, Object> r = role.values(), o = order.values();
        // Order values go in first and the named pairs after them, so a pair overwrites an order
        // key of the same name.
        post("pay", json(o, "uid", uid, "serverId", r.get("serverId"), "roleId", r.get("roleId"),
                "roleName", r.get("roleName"), "timestamp", timestamp, "sign", sign), answer -> {
            int code = answer.optInt("code", -1);
            // The channel hears of every answer, failed ones too, before the game does. amount is
            // unboxed from the order's Integer, so the order must have it set.
            PluginManager.getInstance().payReport(code == 0, (String) r.get("roleId"), (String) o.get("goodsID"),
                    (String) o.get("goodsName"), (String) o.get("goodsDesc"), (Integer) o.get("amount"),
                    (String) o.get("cpOrderID"), PluginManager.getInstance().getPromoteId());
            if (code == 0) {
                callback.sdk_recharge_success(answer.optString("msg"));
            } else {
                callback.sdk_recharge_fail(code, answer.optString("msg"));
            }
        });
    }

    public void SdkUploadGameRoleInfo(GameRoleData role) {
        Map<String, Object> r = role.values();
        // The answer is ignored, and the channel report below runs at once without waiting for it.
        post("role", json(r, "uid", uid), answer -> { });
        ProxyRole proxyRole = new ProxyRole();
        proxyRole.roleId = (String) r.get("roleId");
        proxyRole.roleName = (String) r.get("roleName");
        proxyRole.roleLevel = (String) r.get("roleLevel");
        proxyRole.serverId = (String) r.get("serverId");
        proxyRole.serverName = (String) r.get("serverName");
        proxyRole.eventName = (String) r.get("eventName");
        PluginManager.getInstance().roleInfoReport(proxyRole);
    }

    /**
     * After the same clearing as onBackPressed, the game gets relogin instead of sdk_logout.
     */
    public void SdkLogout() {
        uid = null;
        PluginManager.getInstance().logout();
        callback.relogin();
    }

    public void SdkChangeAccount() {
        SdkLogout();
        // This runs after the logout, so the game gets relogin first and then the login dialog or
        // channel login.
        SdkShowLogin();
    }

    public void onBackPressed() {
        uid = null;
        PluginManager.getInstance().logout();
        callback.sdk_logout();
    }

    public void onStart() {
        PluginManager.getInstance().onStart();
    }

    public void onRestart() {
        PluginManager.getInstance().onRestart();
    }

    public void onResume() {
        PluginManager.getInstance().onResume();
    }

    public void onPause() {
        PluginManager.getInstance().onPause();
    }

    public void onStop() {
        PluginManager.getInstance().onStop();
    }

    // Nothing in the SDK waits on these four.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent data) {
    }

    public void onActivityConfigurationChanged(Configuration configuration) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private static JSONObject json(Map<String, ?> values, Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>(values);
        // pairs alternate String keys and values, and a later pair overwrites an earlier key.
        // Example: values {a=1} with pairs "a", 2, "b", 3 gives {"a":2,"b":3}. An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return new JSONObject(map);
    }

    // POSTs on a background thread; the answer, or code -1 and the error, comes back on the UI thread.
    private void post(String path, JSONObject body, Consumer<JSONObject> answer) {
        new Thread(() -> {
            JSONObject result;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url + "/" + path).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                // HttpURLConnection throws here for an HTTP error status, so those answers also
                // become code -1.
                result = new JSONObject(AssetsUtils.readString(connection.getInputStream()));
            } catch (Exception e) {
                // e.getMessage() can be null, and String.valueOf turns that into the text "null",
                // so msg is always there.
                result = json(Collections.emptyMap(), "code", -1, "msg", String.valueOf(e.getMessage()));
            }
            JSONObject received = result;
            activity.runOnUiThread(() -> {
                BstLog.i(TAG, path + " answer: " + received);
                answer.accept(received);
            });
        }).start();
    }
}
