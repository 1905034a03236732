/*
 * Adapts the host channel's IPluginActivity callbacks to NorriRiaManager. Start, restart, resume,
 * pause, stop, activity results, new intents, configuration changes and permission results are
 * passed on with their arguments unchanged. Each call reaches NorriRiaManager through its
 * singleton, so these methods keep no state of their own.
 */
package com.privevia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.norriria.usrcck.NorriRiaManager;
import com.shjuhe.sdk.plugin.IPluginActivity;

/**
 * Forwards host activity lifecycle events to NorriRiaManager. onCreate, onDestroy, finish and the
 * startActivity overrides are intentionally empty, so those calls do nothing here.
 */
public class PriveViaPluginActivity extends IPluginActivity {

    private Activity activity;

    /**
     * The activity goes to the base class first, and only then does this class keep its own
     * reference.
     */
    public PriveViaPluginActivity(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * NorriRiaManager still gets onCreate, from PriveViaPlugin.initActivity rather than from here.
     */
    @Override
    public void onCreate() { }

    @Override
    public void onStart() {
        NorriRiaManager.getInstance().onStart();
    }

    @Override
    public void onRestart() {
        NorriRiaManager.getInstance().onRestart();
    }

    @Override
    public void onResume() {
        NorriRiaManager.getInstance().onResume();
    }

    @Override
    public void onPause() {
        NorriRiaManager.getInstance().onPause();
    }

    @Override
    public void onStop() {
        NorriRiaManager.getInstance().onStop();
    }

    @Override
    public void onDestroy() {}

    @Override
    public void finish() {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result is forwarded whatever its requestCode, and no filtering is done here.
        NorriRiaManager.getInstance().onActivityResult(requestCode,  resultCode,  data);
    }

    @Override
    public void onNewIntent(Intent data) {

        NorriRiaManager.getInstance().onNewIntent(data);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {}

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {}

    @Override
    public void startActivity(Intent intent) {}

    @Override
    public void startActivity(Intent intent, Bundle options) {}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The change goes to onActivityConfigurationChanged with the same Configuration object.
        NorriRiaManager.getInstance().onActivityConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class handles the permission result first, then NorriRiaManager receives the same
        // arrays.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NorriRiaManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
