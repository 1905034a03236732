// Stands in for the channel host SDK: the channel configuration that the host sets.
package com.shjuhe.sdk.config;

import org.json.JSONException;
import org.json.JSONObject;

public class Configurationer {
    private static final Configurationer channelConf = new Configurationer();
    private final JSONObject values = new JSONObject();

    public static Configurationer getChannelConf() {
        return channelConf;
    }

    // Throws JSONException for a key that is not set.
    public Object getValue(String key) throws JSONException {
        return values.get(key);
    }

    public void setValue(String key, Object value) throws JSONException {
        values.put(key, value);
    }
}
