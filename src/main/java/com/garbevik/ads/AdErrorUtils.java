package com.garbevik.ads;

import com.xiaomi.ad.mediation.MMAdError;

/** The text of an ad error. */
public class AdErrorUtils {
    public static String getErrorMessage(MMAdError error, String prefix) {
        // A null error gives just the prefix. Otherwise the code and message are appended; for
        // example, prefix "e", code 5 and message "x" give "e5:x".
        return error == null ? prefix : prefix + error.errorCode + ":" + error.errorMessage;
    }

    public static String getErrorMessage(int code, String prefix) {
        return prefix + code;
    }
}
