/*
 * Sends init, activation, registration and successful pays to AdPlatform under the plugin's tag,
 * and marks page resume and pause as the activity lifecycle passes through.
 */
package com.norriria.usrcck.plugin.channel;

import android.app.Activity;
import android.app.Application;

import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.SDKParams;

import standin.ads.AdPlatform;

public class Kuaishou extends BasePlugin {

    public Kuaishou(SDKParams params) {
        super(params);
    }

    @Override
    public void init(Application application) {
        // Unlike Baidu, init sends the app name in place of the key.
        AdPlatform.event(params.tag, "init", params.appId, params.appName);
    }

    @Override
    public void activate(Activity activity) {
        AdPlatform.event(params.tag, "activate");
    }

    @Override
    public void registerReport(String uid, String promotionId) {
        AdPlatform.event(params.tag, "register", uid);
    }

    @Override
    public void payReport(boolean isSuccess, String roleId, String goodsID, String goodsName, String goodsDesc, double amount, String orderId, String promotionId) {
        // Only successful pays go out, with just the amount.
        if (isSuccess) AdPlatform.event(params.tag, "pay", amount);
    }

    @Override
    public void onResume() {
        AdPlatform.event(params.tag, "pageResume");
    }

    @Override
    public void onPause() {
        AdPlatform.event(params.tag, "pagePause");
    }
}
