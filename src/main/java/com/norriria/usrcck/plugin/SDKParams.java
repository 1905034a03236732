/*
 * A channel plugin's settings: tag, app id, name and key.
 */
package com.norriria.usrcck.plugin;

public class SDKParams {
    public String tag;
    public String appId;
    public String appName;
    public String appKey;
}
