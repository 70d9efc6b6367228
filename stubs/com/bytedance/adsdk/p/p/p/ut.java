// Stand-in for an obfuscated ad SDK helper: ใ decodes nothing (returns the bytes as they are);
// the other members do what their callers use them for.
package com.bytedance.adsdk.p.p.p;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;

public final class ut {
    /** Icon size of the floating feed ad, in dp. */
    public static int oo0oo0;
    /** Tencent GDT app id, set once its SDK has started. */
    public static String oOo00O0o;
    /** Whether the Tencent GDT SDK has started. */
    public static boolean ץ;

    public static String ใ(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** dp to px. */
    public static int oO00OOOo(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The ad's weight as a bidding weight. */
    public static int o0O0oo0o(int weight) {
        return Math.max(weight, 0);
    }

    /** Height of the banner bar, in dp. */
    public static int چ() {
        return 60;
    }

    /** The banner height in px. */
    public static int ooOOO00O(Activity activity, int dp) {
        return oO00OOOo(activity, dp);
    }

    /** The screen height in px. */
    public static int o00o0o0o(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Opens a mini-program target: the app id, its path and extra data go to the launcher. */
    public static void ၷ(Context context, String appId, String path, String extra) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("appId", appId).putExtra("path", path)
                .putExtra("extra", extra).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
