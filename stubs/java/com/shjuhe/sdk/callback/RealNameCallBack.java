// Stands in for the channel host SDK: a real-name check's callback (type only).
package com.shjuhe.sdk.callback;

public interface RealNameCallBack {
}
