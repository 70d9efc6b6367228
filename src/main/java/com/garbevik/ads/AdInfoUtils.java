package com.garbevik.ads;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.json.JSONObject;

/** The media extra of a Pangle video ad (JSON): its ad key, its slot id. */
public class AdInfoUtils {
    public static String getAdInfo(TTFullScreenVideoAd ad) {
        return new JSONObject(ad.getMediaExtraInfo()).toString();
    }

    public static String parseAdKey(String info) {
        return read(info, "adKey");
    }

    public static String parseSlotId(String info) {
        return read(info, "slotId");
    }

    private static String read(String info, String name) {
        try {
            return new JSONObject(info).optString(name);
        } catch (Exception e) {
            return "";
        }
    }

    /** An ad key that is an app's package name must be checked against the installed apps. */
    public static boolean needsVerification(String adKey) {
        return adKey != null && adKey.contains(".");
    }
}
