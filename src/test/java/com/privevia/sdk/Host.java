/*
 * Helpers for the Robolectric tests. They count captured log lines, wait on the main looper until
 * a line appears, and fill in and submit the SDK's login dialog. ORDER is a sample order for the
 * pay steps.
 */
package com.privevia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.concurrent.locks.LockSupport;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

// The host's and the player's part for the tests and the example.
final class Host {
    /**
     * org.json accepts the unquoted keys and values. amount is quoted so it parses as the string
     * "60" and not as a number.
     */
    static final String ORDER = "{server_id: 1, server_name: S1, role_id: r1, role_name: Hero, order: o1, amount: '60',"
            + " product_id: gems, product_name: Gems, extend: '', timestamp: 1, sign: s}";

    /**
     * Matches a substring across every captured message, of any tag or level.
     */
    static long count(String text) {
        return ShadowLog.getLogs().stream().filter(item -> item.msg.contains(text)).count();
    }

    // Idles the main looper until the text is logged, for five seconds at most.
    static void await(String text) {
        // The looper must be idled because answers come back through runOnUiThread. The 10 ms park
        // stops the loop from spinning while the request thread works.
        for (long end = System.currentTimeMillis() + 5000; count(text) == 0; LockSupport.parkNanos(10_000_000)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("never logged: " + text);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static AlertDialog typeLogin(String account, String password) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Children 0 and 1 are the account and password fields, in the order NorriRiaManager adds
        // them.
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText(account);
        ((EditText) form.getChildAt(1)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's listener runs through the main looper, so it hasn't run before this idle.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
