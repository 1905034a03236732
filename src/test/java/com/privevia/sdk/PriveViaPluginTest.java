/*
 * Tests the plugin the host drives against SdkServer: dialog login with empty, good and wrong
 * input, a paid order, role upload filtering, exit, logout and account switch, login extras and
 * lifecycle forwarding. Each test gets a fresh activity and a plugin set up through initActivity.
 * Results are read from log lines, such as those that ChannelSdkManager writes as "name code msg
 * data".
 */
package com.privevia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.shjuhe.sdk.config.Configurationer;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class PriveViaPluginTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PriveViaPlugin plugin = new PriveViaPlugin();

    @Before
    public void setUp() throws Exception {
        SdkServer.start(activity);
        plugin.initActivity(activity);
    }

    @Test
    public void login() {
        // A plugin that never got initActivity is expected to answer login with code 2 and "init
        // failed".
        new PriveViaPlugin().login(activity);
        assertEquals(1, Host.count("onChannelLogined 2 init failed"));

        plugin.login(activity);
        // An empty account must show the toast and open a new dialog in place of the closed one.
        AlertDialog empty = Host.typeLogin("", "secret");
        assertEquals("Enter an account and a password", ShadowToast.getTextOfLatestToast());
        assertNotSame(empty, ShadowDialog.getLatestDialog());
        Host.typeLogin("alice", "secret");
        Host.await("onChannelLogined 1 login success");
        // Only one "/login " line may appear after two submissions, so the empty one sent nothing.
        assertEquals(1, Host.count("/login "));
        // The uid that getLoginData holds must appear in a logged answer.
        assertEquals(1, Host.count("\"uid\":\"" + plugin.getLoginData().optString("uid") + "\""));

        plugin.login(activity);
        // The wrong password is expected to end in code 2 with "login failed".
        Host.typeLogin("alice", "wrong");
        Host.await("onChannelLogined 2 login failed");
    }

    @Test
    public void pay() throws Exception {
        SdkServer.setPaid(true);
        plugin.pay(new JSONObject(Host.ORDER));
        Host.await("onChannelPay 1 pay success");
        // An order missing the other fields is expected to make pay itself throw JSONException.
        assertThrows(JSONException.class, () -> plugin.pay(new JSONObject("{order: o2}")));
    }

    @Test
    public void uploadRoleSendsCreateOnly() {
        // Only the create type should reach the server. The logout type sends nothing, and the
        // create one carries the create-role event name.
        plugin.uploadRole(Collections.singletonMap("type", "logout"));
        plugin.uploadRole(Collections.singletonMap("type", "create"));
        Host.await("role answer");
        assertEquals(1, Host.count("/role "));
        assertEquals(1, Host.count("创建角色"));
    }

    @Test
    public void exitLogoutAndAccountSwitch() {
        boolean[] confirmed = {false};
        // The exit listener is expected to run before onExit returns.
        plugin.onExit(() -> confirmed[0] = true);
        assertTrue(confirmed[0]);
        plugin.logout();
        assertEquals(1, Host.count("onResult 7 logout"));
        plugin.accountSwitch(activity);
        // accountSwitch is expected to log a second logout and leave a login dialog showing.
        assertEquals(2, Host.count("onResult 7 logout"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginExtGivesHostsChannelSdkVersion() throws Exception {
        // Configurationer is one static instance shared across tests, so the null put below also
        // clears the value for later tests.
        Configurationer.getChannelConf().setValue("channel_sdk_version", "2.1");
        assertEquals("2.1", plugin.getLoginExt().get("channel_sdk_version"));
        // org.json removes a key when it is given null, so getLoginExt is expected to come back
        // empty.
        Configurationer.getChannelConf().setValue("channel_sdk_version", null);
        assertTrue(plugin.getLoginExt().isEmpty());
    }

    @Test
    public void activityPauseReachesChannelPause() {
        // Pausing the plugin activity is expected to reach Kuaishou's onPause.
        new PriveViaPluginActivity(activity).onPause();
        assertEquals(1, Host.count("Kuaishou pagePause"));
    }
}
