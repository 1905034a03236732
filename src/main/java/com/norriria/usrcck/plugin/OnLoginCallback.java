/*
 * Gets a channel login's outcome, auth code and message.
 */
package com.norriria.usrcck.plugin;

public interface OnLoginCallback {
    void onLoginResult(boolean successful, String authCode, String msg);
}
