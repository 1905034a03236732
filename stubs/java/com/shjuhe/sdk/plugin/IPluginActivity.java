// Stands in for the channel host SDK: the base of a plugin's activity, which gets the game's lifecycle.
package com.shjuhe.sdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public abstract class IPluginActivity {

    public IPluginActivity(Activity activity) {
    }

    public void onCreate() {}
    public void onStart() {}
    public void onRestart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() {}
    public void finish() {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onNewIntent(Intent data) {}
    public void startActivityForResult(Intent intent, int requestCode) {}
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {}
    public void startActivity(Intent intent) {}
    public void startActivity(Intent intent, Bundle options) {}
    public void onConfigurationChanged(Configuration configuration) {}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
}
