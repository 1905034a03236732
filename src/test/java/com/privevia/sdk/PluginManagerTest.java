/*
 * Checks the channel plugins through the AdPlatform events they log, counted with Host.count as
 * "tag event [args]". The first test goes through the PluginManager singleton with its packaged
 * settings. The second builds Baidu, Juliang and Xiaoshoubing directly with test params.
 */
package com.privevia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.OnLoginCallback;
import com.norriria.usrcck.plugin.PluginManager;
import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.plugin.channel.Baidu;
import com.norriria.usrcck.plugin.channel.Juliang;
import com.norriria.usrcck.plugin.channel.Xiaoshoubing;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {

    /**
     * appName stays null, since none of the plugins built here reads it.
     */
    private static SDKParams params(String tag) {
        SDKParams params = new SDKParams();
        params.tag = tag;
        params.appId = "a1";
        params.appKey = "k1";
        return params;
    }

    /**
     * The counts fix what the shipped settings do. Kuaishou gets activate and register once each,
     * a pay of 60 arrives as 30.0, and a pay of 6 logs no Kuaishou pay at all.
     */
    @Test
    public void shippedParamsMakeKuaishouWithScaledPays() {
        PluginManager pluginManager = PluginManager.getInstance();
        pluginManager.init(RuntimeEnvironment.getApplication());
        // Kuaishou's activate ignores its activity, so null is enough here.
        pluginManager.activate(null);
        pluginManager.registerReport("u1", "1");
        pluginManager.payReport(true, "r1", "gems", "Gems", "Gems", 60, "o1", "1");
        pluginManager.payReport(true, "r1", "gems", "Gems", "Gems", 6, "o2", "1");
        assertEquals(1, Host.count("Kuaishou activate"));
        assertEquals(1, Host.count("Kuaishou register [u1]"));
        assertEquals(1, Host.count("Kuaishou pay"));
        assertEquals(1, Host.count("Kuaishou pay [30.0]"));
    }

    @Test
    public void otherChannelsHandEventsToTheirPlatform() {
        new Baidu(params("Baidu")).init(null);
        ProxyRole role = new ProxyRole();
        role.roleId = "r1";
        role.roleLevel = "9";
        role.eventName = "升级";
        Juliang juliang = new Juliang(params("Juliang"));
        juliang.roleInfoReport(role);
        juliang.payReport(false, "r1", "gems", "Gems", "Gems", 30, "o1", "1");
        Xiaoshoubing xiaoshoubing = new Xiaoshoubing(params("douyinxsb"));
        xiaoshoubing.loginResult("{}");
        List<String> codes = new ArrayList<>();
        // A failed login adds null, which the first assertion rejects.
        OnLoginCallback callback = (successful, authCode, msg) -> codes.add(successful ? authCode : null);
        xiaoshoubing.login(callback);
        xiaoshoubing.login(callback);
        assertFalse(codes.contains(null));
        // Two sign-ins must give different codes.
        assertNotEquals(codes.get(0), codes.get(1));
        assertEquals(1, Host.count("Baidu init [a1, k1]"));
        assertEquals(1, Host.count("Juliang levelUp [r1, 9]"));
        // Juliang reports a failed pay too, with the amount widened to 30.0.
        assertEquals(1, Host.count("Juliang pay [Gems, gems, 30.0, false]"));
        assertEquals(1, Host.count("douyinxsb loginResult [{}]"));
    }
}
