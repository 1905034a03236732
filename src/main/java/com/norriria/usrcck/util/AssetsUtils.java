/*
 * Reads a whole stream, from an asset or an HTTP answer, into a UTF-8 string.
 */
package com.norriria.usrcck.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    /**
     * A missing asset throws IOException, which init turns into sdk_init_fail.
     */
    public static String readAssetsString(Context context, String name) throws IOException {
        return readString(context.getAssets().open(name));
    }

    // The stream's whole text, UTF-8; closes the stream.
    public static String readString(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies up to 4096 bytes at a time until read returns -1. Decoding happens once at
            // the end, so a multi-byte character split across two chunks stays whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
