/*
 * Sends init, registration, login, role creation, level-ups and every pay to AdPlatform under the
 * plugin's tag.
 */
package com.norriria.usrcck.plugin.channel;

import android.app.Application;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.SDKParams;

import standin.ads.AdPlatform;

public class Juliang extends BasePlugin {

    public Juliang(SDKParams params) {
        super(params);
    }

    @Override
    public void init(Application application) {
        AdPlatform.event(params.tag, "init", params.appId);
    }

    @Override
    public void registerReport(String uid, String promotionId) {
        AdPlatform.event(params.tag, "register", uid);
    }

    @Override
    public void loginReport(String uid) {
        AdPlatform.event(params.tag, "login", uid);
    }

    @Override
    public void roleInfoReport(ProxyRole roleInfo) {
        // eventName must equal one of two exact strings. The create-role one sends the server id,
        // role id and name; the level-up one sends the role id and level. Any other name, or null,
        // sends nothing.
        if ("创建角色".equals(roleInfo.eventName)) {
            AdPlatform.event(params.tag, "createRole", roleInfo.serverId, roleInfo.roleId, roleInfo.roleName);
        } else if ("升级".equals(roleInfo.eventName)) {
            AdPlatform.event(params.tag, "levelUp", roleInfo.roleId, roleInfo.roleLevel);
        }
    }

    @Override
    public void payReport(boolean isSuccess, String roleId, String goodsID, String goodsName, String goodsDesc, double amount, String orderId, String promotionId) {
        // Unlike Baidu and Kuaishou, pays go out whether or not they succeeded, with the success
        // flag last.
        AdPlatform.event(params.tag, "pay", goodsName, goodsID, amount, isSuccess);
    }
}
