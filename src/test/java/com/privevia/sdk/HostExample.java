/*
 * Runs the whole flow once against SdkServer and prints the log to stdout. It sets up the plugin
 * and its lifecycle, logs in through the dialog, creates a role and makes a pay, then prints the
 * login extras and exits. Each step waits for its log line before the next begins, because answers
 * arrive on later main-looper turns.
 */
package com.privevia.sdk;

import android.app.Activity;

import com.shjuhe.sdk.config.Configurationer;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.server.SdkServer;

// The example host, run by: mvn -q test -Dtest=HostExample
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkServer.start(activity);
        // getLoginExt, printed near the end, reads this value from the global channel config,
        // which keeps it for the rest of the run.
        Configurationer.getChannelConf().setValue("channel_sdk_version", "1.0.0");
        PriveViaPlugin plugin = new PriveViaPlugin();
        PriveViaPluginActivity pluginActivity = new PriveViaPluginActivity(activity);
        plugin.initActivity(activity);
        pluginActivity.onStart();
        pluginActivity.onResume();

        plugin.login(activity);
        Host.typeLogin("player1", "secret");
        Host.await("onChannelLogined");
        // getLoginData is only read after the logined line, which marks that the login answer has
        // arrived.
        System.out.println("login data: " + plugin.getLoginData());

        plugin.uploadRole(Collections.singletonMap("type", "create"));
        Host.await("role answer");

        plugin.pay(new JSONObject(Host.ORDER));
        Host.await("pay answer");

        System.out.println("login ext: " + plugin.getLoginExt());
        plugin.onExit(() -> System.out.println("exit confirmed"));
        SdkServer.stop();
    }
}
