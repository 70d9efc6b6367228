/*
 * Receives interaction events from a shown full-screen interstitial and forwards them to the
 * owning InterstitialLoader's controller and callback as numeric codes: 1 for shown, 2 for closed,
 * 3 for render failure, 4 for a click, and 5 then 6 when the video completes. Per-ad flags, such
 * as whether a click or a show was already seen, are mutable fields on the loader, so the one-time
 * reports run once per loader even if the SDK repeats an event. The three tracking flags are fixed
 * by the loader at construction and only decide whether prices are reported on show.
 */
package com.garbevik.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitialListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final InterstitialLoader loader;
    public final String dspKey;
    public final boolean trackPrice;
    public final boolean trackBelow;
    public final boolean trackOver;

    public InterstitialListener(InterstitialLoader loader, String dspKey, boolean trackPrice, boolean trackBelow, boolean trackOver) {
        this.loader = loader;
        this.dspKey = dspKey;
        this.trackPrice = trackPrice;
        this.trackBelow = trackBelow;
        this.trackOver = trackOver;
    }

    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        // Completion is forwarded as two codes in sequence, 5 and then 6.
        TemplateAdController.notifyCallback(loader.controller, loader.callback, 5);
        TemplateAdController.notifyCallback(loader.controller, loader.callback, 6);
    }

    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        TemplateAdController.notifyCallback(loader.controller, loader.callback, 4);
        // Only the first click reports; later clicks still forward code 4 above but change nothing
        // else.
        if (!loader.clicked) {
            loader.clicked = true;
            loader.controller.reportAdEvent(loader.activity, loader.positionId, loader.title, loader.packageName, ut.ใ(new byte[]{}, new byte[]{}),
                    loader.slotId, 4, loader.packageName);
            // A priceLimit above 2000, for example 2500, triggers one report; reportedOverLimit
            // keeps it from repeating on the same loader.
            if (!loader.reportedOverLimit && loader.controller.isAdEnabled() && loader.controller.priceLimit > 2000) {
                loader.reportedOverLimit = true;
                loader.controller.reportPriceOverLimit(loader.activity, loader.controller.priceLimit);
            }
            // The delayed report is scheduled once, and only when the advertised package was not
            // found installed at load time; the last argument passed is 10000.
            if (!loader.reportedDelay && !loader.installed && loader.controller.isAdEnabled()) {
                loader.reportedDelay = true;
                loader.controller.delayReport(loader.activity, loader.positionId, ut.ใ(new byte[]{}, new byte[]{}),
                        loader.packageName, loader.title, loader.slotId, 10000);
            }
            // Marking the current ad happens only when the controller's showGuard check passes for
            // type 5.
            if (loader.controller.isAdEnabled() && loader.controller.checkAdLimit(loader.controller.showGuard, 5, true)) {
                AdInfoHelper.markShown(loader.controller.currentAd);
            }
        }
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        TemplateAdController.notifyCallback(loader.controller, loader.callback, 2);
        // elapsedRealtime is a monotonic clock that counts deep sleep and is not changed by
        // wall-clock adjustments.
        loader.controller.lastClosedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
        TemplateAdController.notifyCallback(loader.controller, loader.callback, 3);
        loader.controller.reportError(loader.activity, loader.positionId, ut.ใ(new byte[]{}, new byte[]{}), loader.slotId,
                3, code + ut.ใ(new byte[]{}, new byte[]{}) + message);
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        // The shown flag makes the rest of this method run only the first time the SDK reports a
        // show.
        if (loader.shown) {
            return;
        }
        loader.shown = true;
        TemplateAdController.notifyCallback(loader.controller, loader.callback, 1);
        loader.controller.reportAdEvent(loader.activity, loader.positionId, loader.title, loader.packageName, ut.ใ(new byte[]{}, new byte[]{}),
                loader.slotId, 1, dspKey);
        // Prices are reported only if at least one tracking flag is set and the policy for this
        // position and type 5 is not blocked.
        if (loader.controller.isAdEnabled() && !AdPolicyManager.Holder.INSTANCE.isPolicyBlocked(loader.controller.policyKey, loader.positionId, 5) && (trackPrice || trackBelow || trackOver)) {
            AdInfoHelper.reportPrices(ad, trackPrice, trackBelow, trackOver);
        }
        // Load state is reset on show only if the ad was marked ready at load, the request was a
        // bidding one, or the scene is allowed.
        if (loader.controller.isAdEnabled() && (loader.adReady || loader.bidding || loader.controller.isSceneAllowed(loader.scene))) {
            loader.controller.resetLoadState();
        }
    }
}
