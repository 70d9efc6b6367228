package com.garbevik.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitialListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final InterstitialLoader loader;
    public final String dspKey;
    public final boolean switchOn;
    public final boolean cacheOk;
    public final boolean timeOk;

    public InterstitialListener(InterstitialLoader loader, String dspKey, boolean switchOn, boolean cacheOk, boolean timeOk) {
        this.loader = loader;
        this.dspKey = dspKey;
        this.switchOn = switchOn;
        this.cacheOk = cacheOk;
        this.timeOk = timeOk;
    }

    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        TemplateAdController.notifyCallback(loader.controller, loader.callback, 5);
        TemplateAdController.notifyCallback(loader.controller, loader.callback, 6);
    }

    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        TemplateAdController.notifyCallback(loader.controller, loader.callback, 4);
        if (!loader.clicked) {
            loader.clicked = true;
            loader.controller.reportAdEvent(loader.activity, loader.positionId, loader.adSource, loader.adId, ut.ใ(new byte[]{}, new byte[]{}),
                    loader.slotId, 4, loader.adId);
            if (!loader.retryScheduled && loader.controller.isAdEnabled() && loader.controller.priceLimit > 2000) {
                loader.retryScheduled = true;
                loader.controller.reportPriceOverLimit(loader.activity, loader.controller.priceLimit);
            }
            if (!loader.fallbackRequested && !loader.sourceValid && loader.controller.isAdEnabled()) {
                loader.fallbackRequested = true;
                loader.controller.delayReport(loader.activity, loader.positionId, ut.ใ(new byte[]{}, new byte[]{}),
                        loader.adId, loader.adSource, loader.slotId, 10000);
            }
            if (loader.controller.isAdEnabled() && loader.controller.checkAdLimit(loader.controller.showGuard, 5, true)) {
                AdInfoHelper.markShown(loader.controller.currentAd);
            }
        }
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        TemplateAdController.notifyCallback(loader.controller, loader.callback, 2);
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
        if (loader.shown) {
            return;
        }
        loader.shown = true;
        TemplateAdController.notifyCallback(loader.controller, loader.callback, 1);
        loader.controller.reportAdEvent(loader.activity, loader.positionId, loader.adSource, loader.adId, ut.ใ(new byte[]{}, new byte[]{}),
                loader.slotId, 1, dspKey);
        if (loader.controller.isAdEnabled() && !AdPolicyManager.Holder.INSTANCE.isPolicyBlocked(loader.controller.policyKey, loader.positionId, 5) && (switchOn || cacheOk || timeOk)) {
            AdInfoHelper.reportPrices(ad, switchOn, cacheOk, timeOk);
        }
        if (loader.controller.isAdEnabled() && (loader.adReady || loader.bidding || loader.controller.isSceneAllowed(loader.retryCount))) {
            loader.controller.resetLoadState();
        }
    }
}
