// Stands in for the channel host SDK: a splash screen's listener (type only).
package com.shjuhe.sdk.callback;

public interface OnSplashFinishListener {
}
