/*
 * Sends info and error lines with a tag to android.util.Log, behind one process-wide switch.
 */
package com.norriria.usrcck.units;

import android.util.Log;

// Silent until enable() is called.
public class BstLog {
    /**
     * Static and never reset, so one enable() call lasts for the whole process.
     */
    private static boolean enabled;

    public static void enable() {
        enabled = true;
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (enabled) Log.e(tag, msg, tr);
    }
}
