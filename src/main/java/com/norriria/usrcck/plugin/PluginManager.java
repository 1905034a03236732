/*
 * Holds one process-wide reporting plugin chosen at startup and forwards game events to it. init
 * reads the "plugin" object from the bst_params.json asset and keeps tag, promoteId, allianceId
 * and a minimum report amount. It then builds the BasePlugin subclass that the tag selects and
 * initialises it. Every later call, from reports to lifecycle hooks, does nothing while plugin is
 * null, so init must run first for anything to be forwarded.
 */
package com.norriria.usrcck.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.channel.Baidu;
import com.norriria.usrcck.plugin.channel.Juliang;
import com.norriria.usrcck.plugin.channel.Kuaishou;
import com.norriria.usrcck.plugin.channel.Xiaoshoubing;
import com.norriria.usrcck.units.BstConfig;
import com.norriria.usrcck.units.BstLog;
import com.norriria.usrcck.util.AssetsUtils;

import org.json.JSONObject;

public class PluginManager {
    private String tag;
    private String promoteId;
    /**
     * Minimum scaled pay amount that payReport forwards; it stays 0 when the config value is empty
     * or not a number, so every positive amount passes.
     */
    private double unreportedValues;
    private String allianceId;
    private Context context;
    /**
     * Stays null unless init succeeded and the tag matched a Tag constant; each forwarding method
     * tests it.
     */
    private BasePlugin plugin;
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile PluginManager pluginManager;
    /**
     * Latest callback given to login; the wrapper handed to the plugin reads this field only when
     * the result arrives.
     */
    private OnLoginCallback callback;

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        if (pluginManager == null) {
            synchronized (PluginManager.class) {
                if (pluginManager == null) {
                    pluginManager = new PluginManager();
                }
            }
        }
        return pluginManager;
    }

    /**
     * Any exception, such as a missing "plugin" object making plugin_object null, is caught and
     * logged, which leaves plugin null and turns the manager into a no-op.
     */
    public void init(Application application) {
        try {
            context = application;
            String params = AssetsUtils.readAssetsString(application, "bst_params.json");
            JSONObject plugin_object = new JSONObject(params).optJSONObject("plugin");
            SDKParams sdkParams = new SDKParams();
            sdkParams.tag = tag = plugin_object.optString("tag");
            sdkParams.appId = plugin_object.optString("appId");
            sdkParams.appName = plugin_object.optString("appName");
            sdkParams.appKey = plugin_object.optString("appKey");
            promoteId = plugin_object.optString("promoteId");
            allianceId = plugin_object.optString("allianceId");
            String unreportedText = plugin_object.optString("unreportedValues");
            // A parse failure is printed and ignored, which keeps the previous value, 0 on the
            // first init.
            try {
                if (!TextUtils.isEmpty(unreportedText)) {
                    unreportedValues = Double.parseDouble(unreportedText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            BstLog.i(this.getClass().getSimpleName(), "params :" + params);
            // The match is exact and case-sensitive, so an empty or unknown tag hits no case and
            // no plugin is created.
            switch (tag) {
                case Tag.baidu:
                    plugin = new Baidu(sdkParams);
                    break;
                case Tag.kuaishou:
                    plugin = new Kuaishou(sdkParams);
                    break;
                case Tag.xiaoshoubing:
                    plugin = new Xiaoshoubing(sdkParams);
                    break;
                case Tag.juliang:
                    plugin = new Juliang(sdkParams);
                    break;
            }
            if (plugin != null) {
                plugin.init(application);
            }
        } catch (Exception e) {
            BstLog.e(this.getClass().getSimpleName(), "init error", e);
        }
    }


    public void activate(Activity activity) {
        if (plugin != null) {
            plugin.activate(activity);
        }
    }

    public void registerReport(String uid, String promotionId) {
        if (plugin != null) {
            plugin.registerReport(uid, promotionId);
        }

    }

    public void loginReport(String uid) {
        if (plugin != null) {
            plugin.loginReport(uid);
        }

    }

    public void roleInfoReport(ProxyRole roleInfo) {
        if (plugin != null) {
            plugin.roleInfoReport(roleInfo);
        }
    }


    /**
     * Scales amount by the bst_percent meta-data value as a percentage, then forwards only if the
     * result is positive and at least unreportedValues. Example: percent "50" and amount 30 give
     * 15; with unreportedValues 20 nothing is sent, with 10 the plugin receives 15.
     */
    public void payReport(boolean isSuccess, String roleId, String goodsID, String goodsName, String goodsDesc, double amount, String orderId, String promotionId) {
        if (plugin != null) {
            double percent_f = 0;
            String percent = BstConfig.getStringMeta(context, "bst_percent");
            // A missing or non-numeric percent leaves percent_f at 0, which the check below treats
            // as no scaling.
            if (!TextUtils.isEmpty(percent)) {
                try {
                    percent_f = Double.parseDouble(percent);
                } catch (Exception e) {
                    BstLog.e(this.getClass().getSimpleName(), "payReport percent error", e);
                }
            }
            BstLog.i(this.getClass().getSimpleName(), "payReport percent：" + percent_f + " -- amount:" + amount + " -- unreportedValues:" + unreportedValues);
            if (percent_f > 0) {
                amount = amount * percent_f / 100;
            }
            if (amount >= unreportedValues && amount > 0) {
                plugin.payReport(isSuccess, roleId, goodsID, goodsName, goodsDesc, amount, orderId, promotionId);
            }
        }

    }

    public void loginResult(String data) {
        if (plugin != null) {
            plugin.loginResult(data);
        }
    }

    public void logout() {
        if (plugin != null) {
            plugin.logout();
        }
    }

    /**
     * Returns false without calling back when there is no plugin. Because the result is delivered
     * through the field, a newer login call sends an older pending result to the newer callback.
     */
    public boolean login(final OnLoginCallback callback) {
        this.callback = callback;
        if (plugin != null) {
            plugin.login(new OnLoginCallback() {
                @Override
                public void onLoginResult(boolean successful, String authCode, String msg) {
                    if (PluginManager.this.callback != null) {
                        PluginManager.this.callback.onLoginResult(successful, authCode, msg);
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }

    public String getTag() {
        return tag;
    }

    public String getPromoteId() {
        return promoteId;
    }

    public String getAllianceId() {
        return allianceId;
    }

    public void onCreate(Activity activity) {
        if (plugin != null) plugin.onCreate(activity);
    }

    public void onRestart() {
        if (plugin != null) plugin.onRestart();
    }

    public void onStart() {
        if (plugin != null) plugin.onStart();
    }

    public void onPause() {
        if (plugin != null) plugin.onPause();
    }

    public void onResume() {
        if (plugin != null) plugin.onResume();
    }

    public void onStop() {
        if (plugin != null) plugin.onStop();
    }

    public void onDestroy() {
        if (plugin != null) plugin.onDestroy();
    }

    /**
     * Values are compared with the config "tag" string by the switch in init.
     */
    public class Tag {
        public static final String baidu = "Baidu";
        public static final String juliang = "Juliang";
        public static final String kuaishou = "Kuaishou";
        public static final String xiaoshoubing = "douyinxsb";
    }
}
