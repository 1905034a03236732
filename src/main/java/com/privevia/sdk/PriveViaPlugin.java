/*
 * Implements the channel PluginProtocol by mapping its calls onto NorriRiaManager. It also feeds
 * NorriRiaManager's GCallback events back into ChannelSdkManager and ChannelListenerContainer.
 * initActivity must run first, because it registers the callback whose init success enables
 * login(Context) and whose login success records uid for getLoginData. uploadRole and pay share
 * one GameRoleData, so fields set by one remain for the other unless they are overwritten. Many
 * protocol methods are empty or return fixed null or false values.
 */
package com.privevia.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.norriria.usrcck.NorriRiaManager;
import com.norriria.usrcck.model.GameRoleData;
import com.norriria.usrcck.model.OrderInfo;
import com.norriria.usrcck.units.BstLog;
import com.norriria.usrcck.units.GCallback;
import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.callback.OnSplashFinishListener;
import com.shjuhe.sdk.callback.RealNameCallBack;
import com.shjuhe.sdk.config.Configurationer;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.shjuhe.sdk.plugin.PluginProtocol;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the channel plugin protocol to NorriRiaManager. isInit is set only by the init callbacks,
 * and uid only by a login success.
 */
public class PriveViaPlugin implements PluginProtocol {

    /**
     * False until sdk_init_success runs, and login(Context) refuses to show login while it is
     * false.
     */
    private boolean isInit;
    /**
     * Set by each onExit call; sdk_logout confirms through the most recent listener.
     */
    private ExitListener exitListener;

    /**
     * pay overwrites only the server and role ids and names plus the event name, so level, VIP and
     * the other fields keep their last uploadRole values.
     */
    private GameRoleData roleData = new GameRoleData();
    /**
     * Null until the first sdk_login_success; getLoginData reads it.
     */
    private String uid;

    public void initApplication(Context context) {
    }

    public void splashAction(Context context, OnSplashFinishListener listener) {
    }

    public void splashAction(Context context) {
    }

    public void initActivity(Context context) {
        this.initActivity(context, null);
    }

    public void initActivity(Context context, Bundle bundle) {

        // onCreate is forwarded before init, so NorriRiaManager sees the activity first.
        NorriRiaManager.getInstance().onCreate((Activity)context);
        BstLog.enable();
        NorriRiaManager.getInstance().init((Activity) context, new GCallback() {
            @Override
            public void sdk_init_success() {
                PriveViaPlugin.this.isInit = true;
            }

            @Override
            public void sdk_logout() {
                PriveViaPlugin.this.exitListener.onConfirm();
            }

            @Override
            public void sdk_init_fail() {
                PriveViaPlugin.this.isInit = false;
            }

            @Override
            public void sdk_login_success(String user_id) {
                PriveViaPlugin.this.uid = user_id;
                // uid is stored before the channel is notified, so anything reading getLoginData
                // in response already sees the new id.
                ChannelSdkManager.getInstance().onChannelLogined(1, "login success", null);
            }

            @Override
            public void sdk_login_fail(int err_code, String err_msg) {
                // err_code and err_msg are dropped; the channel always gets code 2 with a fixed
                // message.
                ChannelSdkManager.getInstance().onChannelLogined(2, "login failed", null);
            }

            @Override
            public void sdk_recharge_success(String msg) {
                // Only success reaches the channel, since sdk_recharge_fail below sends nothing.
                ChannelSdkManager.getInstance().onChannelPay(1, "pay success", null);
            }

            @Override
            public void sdk_recharge_fail(int err_code, String err_msg)
            {
            }

            @Override
            public void show_sdk_webview()
            {
            }

            @Override
            public void show_sdk_webview_width(int width){
            }

            @Override
            public void js_create_order_success_callback(String extra){

            }

            @Override
            public void exit_app(){

            }
            @Override
            public void close_sdk_rechargewindow(){

            }
            @Override
            public void hide_sdk_loginwindow()
            {
            }

            @Override
            public void relogin()
            {
                // relogin is passed to the channel listener container as result code 7.
                ChannelListenerContainer.getInstance().onResult(7, "logout", null);
            }

            @Override
            public void show_float_view(String strUrl){
            }
        });

    }

    /**
     * Without init success the channel gets the same code 2 as a failed login, with "init failed"
     * as the message.
     */
    public void login(Context context) {
        if(isInit){
            login(context, 0);
        } else {
            ChannelSdkManager.getInstance().onChannelLogined(2, "init failed", null);
        }
    }

    /**
     * paramInt is ignored, and isInit is checked only in login(Context), not here.
     */
    public void login(Context context, int paramInt) {
        NorriRiaManager.getInstance().SdkShowLogin();
    }

    public boolean isLogined() {
        return false;
    }

    public void accountSwitch(Context context) {
        NorriRiaManager.getInstance().SdkChangeAccount();
    }

    /**
     * getString throws JSONException if any listed key is missing, so nothing is sent to
     * NorriRiaManager in that case.
     */
    public void pay(JSONObject payInfo) throws JSONException {

        roleData.setServerId(payInfo.getString("server_id"));
        roleData.setServerName(payInfo.getString("server_name"));
        roleData.setRoleId(payInfo.getString("role_id"));
        roleData.setRoleName(payInfo.getString("role_name"));
        roleData.setEventName("支付");

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(payInfo.getString("order"));
        // "amount" must be a plain integer string: "6" gives amount 6 and count 600, while "6.00"
        // throws NumberFormatException.
        orderInfo.setAmount(Integer.parseInt(payInfo.getString("amount")));
        orderInfo.setCount(100 * Integer.parseInt(payInfo.getString("amount")));
        orderInfo.setGoodsID(payInfo.getString("product_id"));
        orderInfo.setGoodsName(payInfo.getString("product_name"));
        // The goods description reuses product_name.
        orderInfo.setGoodsDesc(payInfo.getString("product_name"));
        orderInfo.setExtrasParams(payInfo.getString("extend"));

        NorriRiaManager.getInstance().SdkShowRecharge(
            roleData, orderInfo,
            payInfo.getString("timestamp"),
            payInfo.getString("sign"));
    }

    public void onDestory(Context context) {
    }



    /**
     * The listener is stored before back-press is forwarded, so an sdk_logout that follows
     * confirms to this listener.
     */
    public void onExit(ExitListener listener) {
        exitListener = listener;
        NorriRiaManager.getInstance().onBackPressed();
    }

    /**
     * On JSONException the trace is printed and the map comes back empty; otherwise it holds the
     * configured channel_sdk_version as text.
     */
    public HashMap<String, Object> getLoginExt() {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("channel_sdk_version", Configurationer.getChannelConf().getValue("channel_sdk_version").toString());
        }
        catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return hashMap;
    }

    public HashMap<String, Object> getLoginResult() {
        return null;
    }

    public HashMap<String, Object> getPayExt() {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("channel_sdk_version", Configurationer.getChannelConf().getValue("channel_sdk_version").toString());
        }
        catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return hashMap;
    }

    public HashMap<String, Object> geyPayResult() {
        return null;
    }

    public void passPayInfo(Map payInfo) {
    }

    public void logout() {
        NorriRiaManager.getInstance().SdkLogout();
    }

    /**
     * Before a login success uid is null, and org.json's put then leaves the key out, which gives
     * an empty object.
     */
    public JSONObject getLoginData(){
        JSONObject header = new JSONObject();
        try {
            header.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return header;
    }

    public JSONObject getPayData() {
        return null;
    }

    public void ownLogined(JSONObject loginData) {
    }

    public Map<String, Object> getIdentityInfo() {
        return null;
    }

    public boolean isSupportLogout() {
        return false;
    }

    public boolean isSupportLogoutCallback() {
        return false;
    }

    public void verifyRealName(RealNameCallBack realNameCallBack) {
    }

    /**
     * Missing or empty keys fall back to the defaults shown: "unknown" for type and "0" for the
     * rest.
     */
    public void uploadRole(Map extraInfo) {

        String type = safelyGet(extraInfo,"type","unknown");

        roleData.setServerId(safelyGet(extraInfo,"server_id","0"));
        roleData.setServerName(safelyGet(extraInfo,"server_name","0"));
        roleData.setRoleId(safelyGet(extraInfo,"role_id", "0"));
        roleData.setRoleName(safelyGet(extraInfo,"role_name","0"));
        roleData.setRoleLevel(safelyGet(extraInfo,"level","0"));
        roleData.setRoleBalance(safelyGet(extraInfo,"balancenum","0"));
        roleData.setPartyRoleId(safelyGet(extraInfo,"partyid","0"));
        roleData.setRolePower(safelyGet(extraInfo,"power","0"));
        roleData.setVipLevel(safelyGet(extraInfo,"vip","0"));
        // Gender and the friend list are fixed values and are not read from extraInfo.
        roleData.setRoleGender("男");
        roleData.setPartyName(safelyGet(extraInfo,"partyname","0"));
        roleData.setProfessionId(safelyGet(extraInfo,"professionid","0"));
        roleData.setProfession(safelyGet(extraInfo,"profession","0"));
        roleData.setFriendList("[]");

        // Only create, start and upgrade are uploaded. Any other type, such as "levelup", returns
        // below, yet roleData has already been updated above, so a later pay reuses those values.
        if (type.equals("create")) {
            roleData.setEventName("创建角色");
        } else if(type.equals("start")) {
            roleData.setEventName("进入游戏");
        } else if(type.equals("upgrade")) {
            roleData.setEventName("升级");
        } else {
            return;
        }

        NorriRiaManager.getInstance().SdkUploadGameRoleInfo(roleData);
    }

    public void loginDataCallback(JSONObject loginData) {
    }


    /**
     * String.valueOf turns a missing key or a null value into "null", which maps to the default
     * just like an empty string or a literal "null". A null map throws inside the try and also
     * yields the default. Other values become their toString text, so 5 becomes "5".
     */
    private String safelyGet(Map map,String key, String defaultV) {
        String ret = defaultV;
        try {
            ret =String.valueOf(map.get(key));
            if (ret.equals("") || ret.equals("null")) {
                ret = defaultV;
            }
        } catch (Exception e) {
            ret = defaultV;
        }
        return ret;
    }

}
