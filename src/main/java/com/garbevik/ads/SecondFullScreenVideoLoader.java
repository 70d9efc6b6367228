/*
 * Second load listener that fills secondFullScreenVideoAd on AdManager. It parses the slot id, the
 * ad key and the verification need from the ad info and applies frequency control with limit
 * argument 2. It then attaches a SecondFullScreenVideoListener and shows the ad. A load failure
 * reports event code 3 and forwards 3.
 */
package com.garbevik.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class SecondFullScreenVideoLoader extends FullScreenVideoLoadListener {
    public final AdManager adLoader;
    public final Activity activity;
    public final AdCallback callback;
    /**
     * Guards read by SecondFullScreenVideoListener so that each click side effect happens once for
     * this loader.
     */
    public boolean barClicked = false, reportSent = false, downloadStarted = false;
    public String slotId = "", rawAdInfo = "", adKey = "";
    public boolean requiresVerification = false;
    public SecondFullScreenVideoLoader(AdManager al, Activity act, AdCallback cb) {
        this.adLoader = al; this.activity = act; this.callback = cb;
    }
    @Override
    public void onError(int code, String msg) {
        // A nonzero code is turned into a message by AdErrorUtils; code 0 keeps the SDK message.
        adLoader.reportEvent(activity, placementId, "", ut.ใ(new byte[]{}, new byte[]{}), 3, code != 0 ? AdErrorUtils.getErrorMessage(code, "") : msg);
        if (callback != null) callback.result(3);
    }
    @Override
    public void onFullScreenVideoCached() { }
    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) { }
    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Stored before the null check, so a null load also clears the previous second ad.
        adLoader.secondFullScreenVideoAd = ad;
        if (ad == null) {
            if (callback != null) adLoader.mainHandler.post(new AdCallbackRunnable(callback, 3));
            return;
        }
        rawAdInfo = AdInfoUtils.getAdInfo(ad);
        adKey = AdInfoUtils.parseAdKey(rawAdInfo);
        slotId = AdInfoUtils.parseSlotId(rawAdInfo);
        requiresVerification = AdInfoUtils.needsVerification(adKey);
        if (adLoader.frequencyControlEnabled) {
            TemplateAdController tc = TemplateAdController.Holder.INSTANCE;
            if (tc.checkAdLimit(adLoader.frequencyConfig, 2, true)) {
                // When the limit check is true, the ad is dropped with result 3 unless it needs
                // verification and the app for adKey is not installed; for example,
                // requiresVerification false always drops it.
                if (!requiresVerification || AdBiddingUtils.checkInstalled(activity, adKey)) {
                    AdManager.dispatchResult(adLoader, callback, 3);
                    return;
                }
            }
        }
        adLoader.secondFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new SecondFullScreenVideoListener(this));
        adLoader.secondFullScreenVideoAd.showFullScreenVideoAd(activity);
    }
}
