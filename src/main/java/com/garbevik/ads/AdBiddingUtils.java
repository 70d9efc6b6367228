/*
 * Tells whether a package is installed by asking the PackageManager for its info.
 */
package com.garbevik.ads;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/** Bidding helpers: whether an ad's app is already installed. */
public class AdBiddingUtils {
    public static boolean checkInstalled(Activity activity, String packageName) {
        // A null or empty name counts as not installed, without querying the PackageManager.
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
