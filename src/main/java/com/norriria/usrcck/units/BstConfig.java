package com.norriria.usrcck.units;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class BstConfig {

    // The application's meta-data value as a String, whatever type the Bundle holds; "" when absent.
    public static String getStringMeta(Context context, String key) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = meta == null ? null : meta.get(key);
            // A number or boolean becomes its text, e.g. an int 1 gives "1".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
