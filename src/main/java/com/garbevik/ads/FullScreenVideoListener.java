/*
 * Handles playback events of a full-screen video shown by FullScreenVideoLoader, reading and
 * updating that loader's shared fields. Each event is reported through AdManager.reportEvent with
 * a numeric code and forwarded to the caller's AdCallback with the same code: 1 for show, 4 for
 * bar click and 5 for complete. Close forwards 2 and clears the manager's ad.
 */
package com.garbevik.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenVideoLoader loader;
    public FullScreenVideoListener(FullScreenVideoLoader fl) {
        this.loader = fl;
    }
    @Override
    public void onAdShow() {
        loader.adLoader.reportEvent(loader.activity, loader.placementId, loader.slotId, ut.ใ(new byte[]{}, new byte[]{}), 1, loader.adKey);
        if (loader.callback != null) loader.callback.result(1);
        // Both the slot id and the ad key are recorded as impressions.
        loader.adLoader.impressionTracker.record(loader.slotId);
        loader.adLoader.impressionTracker.record(loader.adKey);
    }
    @Override
    public void onAdVideoBarClick() {
        // barClicked lets only the first bar click on this loader report, forward or track
        // anything.
        if (!loader.barClicked) {
            loader.barClicked = true;
            loader.adLoader.reportEvent(loader.activity, loader.placementId, loader.slotId, ut.ใ(new byte[]{}, new byte[]{}), 4, loader.rawAdInfo);
            if (loader.callback != null) loader.callback.result(4);
            if (AdSwitchConfig.isClickTrackEnabled()) {
                if (!loader.reportSent) {
                    loader.reportSent = true;
                    TemplateAdController.Holder.INSTANCE.handleAdClick(loader.activity);
                }
                // The click check needs a non-empty ad key and starts at most once for this
                // loader.
                if (!loader.downloadStarted && !TextUtils.isEmpty(loader.adKey)) {
                    loader.downloadStarted = true;
                    TemplateAdController.Holder.INSTANCE.startClickCheck(loader.activity, loader.placementId, ut.ใ(new byte[]{}, new byte[]{}), loader.adKey, loader.slotId, ut.ใ(new byte[]{}, new byte[]{}), 10000);
                }
            }
        }
    }
    @Override
    public void onVideoComplete() {
        loader.adLoader.reportEvent(loader.activity, loader.placementId, loader.slotId, ut.ใ(new byte[]{}, new byte[]{}), 5, "");
        if (loader.callback != null) loader.callback.result(5);
    }
    @Override
    public void onAdClose() {
        if (loader.callback != null) loader.callback.result(2);
        // Only this listener clears the manager's ad; SecondFullScreenVideoListener leaves
        // secondFullScreenVideoAd set on close.
        loader.adLoader.fullScreenVideoAd = null;
    }
    @Override
    public void onSkippedVideo() { }
}
