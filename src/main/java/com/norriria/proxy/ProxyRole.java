package com.norriria.proxy;

/**
 * The role a channel reports.
 */
public class ProxyRole {
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String serverId;
    public String serverName;
    /**
     * Juliang reports only two exact eventName values; any other value, or null, reports nothing
     * there.
     */
    public String eventName;
}
