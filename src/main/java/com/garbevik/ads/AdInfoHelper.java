/*
 * Reads an SDK ad's info by calling its getAdInfo method reflectively and reads title, package and
 * price from it as JSON. The remaining methods forward ad events to TemplateAdController.report
 * under fixed event names.
 */
package com.garbevik.ads;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.json.JSONObject;

/** The ad-info object (JSON) that an SDK ad keeps, its title, package and price, and reports on the ad. */
public class AdInfoHelper {
    /** The SDK ad's method that hands out its info. */
    public static String getAdObjectName = "getAdInfo";

    public static Object getAdData(MMFeedAd ad) {
        return info(ad);
    }

    public static Object getAdObject(MMFullScreenInterstitialAd ad) {
        return info(ad);
    }

    private static Object info(MMAd ad) {
        // Calls the no-argument method named by getAdObjectName. A null result, or any result that
        // is not a JSONObject, yields null.
        Object info = ReflectHelper.invoke(ad, getAdObjectName, null, new Class<?>[0], new Object[0]);
        return info instanceof JSONObject ? info : null;
    }

    /**
     * info must be the non-null JSONObject from getAdData or getAdObject; a null info throws. A
     * missing title gives an empty string.
     */
    public static String getTitle(Object info) {
        return ((JSONObject) info).optString("title");
    }

    public static String getPackageName(Object info) {
        return ((JSONObject) info).optString("packageName");
    }

    public static int getPrice(Object info) {
        // A missing or non-numeric price gives -1.
        return ((JSONObject) info).optInt("price", -1);
    }

    public static void markShown(MMAd ad) {
        // A null ad reports a null position id rather than throwing.
        TemplateAdController.report("clicked", ad == null ? null : ad.getConfig().adPositionId);
    }

    public static void setExposure(MMFullScreenInterstitialAd ad, boolean exposed) {
        // ad must be non-null here, because its config is read.
        TemplateAdController.report("exposure", ad.getConfig().adPositionId, exposed);
    }

    public static void reportPrices(MMFullScreenInterstitialAd ad, boolean price, boolean below, boolean over) {
        TemplateAdController.report("prices", ad.getConfig().adPositionId, price, below, over);
    }

    public static void reportCachedShow(Object ad, boolean fromCache, boolean preloaded) {
        TemplateAdController.report("cachedShow", ad, fromCache, preloaded);
    }
}
