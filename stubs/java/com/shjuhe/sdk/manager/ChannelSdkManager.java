// Stands in for the channel host SDK: receives login and pay results and writes them to the log.
package com.shjuhe.sdk.manager;

import android.util.Log;

import org.json.JSONObject;

public class ChannelSdkManager {
    public static ChannelSdkManager getInstance() {
        return new ChannelSdkManager();
    }

    public void onChannelLogined(int code, String msg, JSONObject data) {
        Log.i("ChannelSdkManager", "onChannelLogined " + code + " " + msg + " " + data);
    }

    public void onChannelPay(int code, String msg, JSONObject data) {
        Log.i("ChannelSdkManager", "onChannelPay " + code + " " + msg + " " + data);
    }
}
