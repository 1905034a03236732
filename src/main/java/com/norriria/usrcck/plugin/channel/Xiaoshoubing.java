/*
 * Signs the player in through AdPlatform and reports init, the server's login answer and logout
 * under the plugin's tag.
 */
package com.norriria.usrcck.plugin.channel;

import android.app.Application;

import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.OnLoginCallback;
import com.norriria.usrcck.plugin.SDKParams;

import standin.ads.AdPlatform;

public class Xiaoshoubing extends BasePlugin {

    public Xiaoshoubing(SDKParams params) {
        super(params);
    }

    @Override
    public void init(Application application) {
        AdPlatform.event(params.tag, "init", params.appId);
    }

    @Override
    public void login(OnLoginCallback callback) {
        // It reports success every time, synchronously, with the code from AdPlatform.signIn;
        // NorriRiaManager then sends that code to the server as authCode.
        callback.onLoginResult(true, AdPlatform.signIn(params.tag), "login success");
    }

    @Override
    public void loginResult(String data) {
        AdPlatform.event(params.tag, "loginResult", data);
    }

    @Override
    public void logout() {
        AdPlatform.event(params.tag, "logout");
    }
}
