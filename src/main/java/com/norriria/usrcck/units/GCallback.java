/*
 * Carries the SDK's results to the game. NorriRiaManager calls only the init, login, recharge,
 * sdk_logout and relogin methods.
 */
package com.norriria.usrcck.units;

public interface GCallback {
    void sdk_init_success();
    void sdk_logout();
    void sdk_init_fail();
    void sdk_login_success(String user_id);
    void sdk_login_fail(int err_code, String err_msg);
    void sdk_recharge_success(String msg);
    void sdk_recharge_fail(int err_code, String err_msg);
    void show_sdk_webview();
    void show_sdk_webview_width(int width);
    void js_create_order_success_callback(String extra);
    void exit_app();
    void close_sdk_rechargewindow();
    void hide_sdk_loginwindow();
    void relogin();
    void show_float_view(String strUrl);
}
