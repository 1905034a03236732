// Stands in for the four ad platforms' SDKs (ad services, not rebuilt): logs each call; signIn gives a new code.
package standin.ads;

import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

public final class AdPlatform {

    public static void event(String platform, String event, Object... values) {
        Log.i("AdPlatform", platform + " " + event + " " + Arrays.toString(values));
    }

    public static String signIn(String platform) {
        String authCode = UUID.randomUUID().toString();
        event(platform, "signIn", authCode);
        return authCode;
    }
}
