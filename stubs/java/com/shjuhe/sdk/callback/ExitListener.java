// Stands in for the channel host SDK: told when the player confirms leaving the game.
package com.shjuhe.sdk.callback;

public interface ExitListener {
    void onConfirm();
}
