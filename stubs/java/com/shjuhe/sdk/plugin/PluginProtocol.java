// Stands in for the channel host SDK: the protocol that its channel plugins implement.
package com.shjuhe.sdk.plugin;

public interface PluginProtocol {
}
