/*
 * Holds the ad layer's shared state as a singleton: three AdStores, two Pangle full-screen video
 * slots, a single background executor and a main-thread handler. dispatchResult delivers a result
 * code to a callback on the main thread.
 */
package com.garbevik.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The ad layer's shared state: the config stores, the Pangle videos and their impressions, its threads. */
public class AdManager {
    private static AdManager instance;
    public final AdStore configStore = new AdStore();
    public final AdStore cachedConfigStore = new AdStore();
    public final AdStore impressionTracker = new AdStore();
    /**
     * A single thread, so submitted tasks run one at a time, in order.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public TTFullScreenVideoAd fullScreenVideoAd;
    public TTFullScreenVideoAd secondFullScreenVideoAd;
    public boolean frequencyControlEnabled;
    public String frequencyConfig = "frequencyConfig";

    public static synchronized AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public static void dispatchResult(AdManager manager, AdCallback callback, int code) {
        // A null callback is dropped. Otherwise the result is always posted to the main looper and
        // never runs inline, even when called from the main thread.
        if (callback != null) manager.mainHandler.post(new AdCallbackRunnable(callback, code));
    }

    public void reportEvent(Activity activity, String placementId, String slotId, String tag, int code, String extra) {
        TemplateAdController.report(code, placementId, slotId, tag, extra);
    }
}
