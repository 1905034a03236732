/*
 * Lists the hooks a channel plugin gets: setup, register, login, role and pay reports, channel
 * login, logout and activity lifecycle. Subclasses override only what their channel uses and read
 * their settings from params.
 */
package com.norriria.usrcck.plugin;

import android.app.Activity;
import android.app.Application;

import com.norriria.proxy.ProxyRole;

// A channel reporting plugin: each method does nothing unless the channel overrides it.
public abstract class BasePlugin {
    protected final SDKParams params;

    public BasePlugin(SDKParams params) {
        this.params = params;
    }

    public void init(Application application) {}

    public void activate(Activity activity) {}

    public void registerReport(String uid, String promotionId) {}

    public void loginReport(String uid) {}

    public void roleInfoReport(ProxyRole roleInfo) {}

    /**
     * amount is a double; NorriRiaManager passes the order's integer amount, widened.
     */
    public void payReport(boolean isSuccess, String roleId, String goodsID, String goodsName, String goodsDesc, double amount, String orderId, String promotionId) {}

    public void loginResult(String data) {}

    public void logout() {}

    /**
     * The base never calls callback, so a login through a plugin that doesn't override this gets
     * no answer.
     */
    public void login(OnLoginCallback callback) {}

    public void onCreate(Activity activity) {}

    public void onRestart() {}

    public void onStart() {}

    public void onPause() {}

    public void onResume() {}

    public void onStop() {}

    public void onDestroy() {}
}
