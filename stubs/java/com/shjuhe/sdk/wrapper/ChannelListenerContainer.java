// Stands in for the channel host SDK: receives other results (such as logout) and writes them to the log.
package com.shjuhe.sdk.wrapper;

import android.util.Log;

import org.json.JSONObject;

public class ChannelListenerContainer {
    public static ChannelListenerContainer getInstance() {
        return new ChannelListenerContainer();
    }

    public void onResult(int code, String msg, JSONObject data) {
        Log.i("ChannelListenerContainer", "onResult " + code + " " + msg + " " + data);
    }
}
