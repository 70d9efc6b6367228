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
        TemplateAdController.reportAction(loader.controller, loader.callback, 5);
        TemplateAdController.reportAction(loader.controller, loader.callback, 6);
    }

    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        TemplateAdController.reportAction(loader.controller, loader.callback, 4);
        if (!loader.clicked) {
            loader.clicked = true;
            loader.controller.trackAdEvent(loader.activity, loader.positionId, loader.adSource, loader.adId, ut.ใ(new byte[]{}, new byte[]{}),
                    loader.slotId, 4, loader.adId);
            if (!loader.retryScheduled && loader.controller.isEnabled() && loader.controller.delayMillis > 2000) {
                loader.retryScheduled = true;
                loader.controller.scheduleRetry(loader.activity, loader.controller.delayMillis);
            }
            if (!loader.fallbackRequested && !loader.sourceValid && loader.controller.isEnabled()) {
                loader.fallbackRequested = true;
                loader.controller.requestFallbackAd(loader.activity, loader.positionId, ut.ใ(new byte[]{}, new byte[]{}),
                        loader.adId, loader.adSource, loader.slotId, 10000);
            }
            if (loader.controller.isEnabled() && loader.controller.isAllowed(loader.controller.showGuard, 5, true)) {
                AdDataHelper.recordClick(loader.controller.currentAd);
            }
        }
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        TemplateAdController.reportAction(loader.controller, loader.callback, 2);
        loader.controller.lastClosedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
        TemplateAdController.reportAction(loader.controller, loader.callback, 3);
        loader.controller.reportError(loader.activity, loader.positionId, ut.ใ(new byte[]{}, new byte[]{}), loader.slotId,
                3, code + ut.ใ(new byte[]{}, new byte[]{}) + message);
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        if (loader.shown) {
            return;
        }
        loader.shown = true;
        TemplateAdController.reportAction(loader.controller, loader.callback, 1);
        loader.controller.trackAdEvent(loader.activity, loader.positionId, loader.adSource, loader.adId, ut.ใ(new byte[]{}, new byte[]{}),
                loader.slotId, 1, dspKey);
        if (loader.controller.isEnabled() && !AdRuleChecker.Holder.INSTANCE.isBlockedInMap(loader.controller.blockMap, loader.positionId, 5) && (switchOn || cacheOk || timeOk)) {
            AdDataHelper.recordShown(ad, switchOn, cacheOk, timeOk);
        }
        if (loader.controller.isEnabled() && (loader.adReady || loader.bidding || loader.controller.shouldRetry(loader.retryCount))) {
            loader.controller.clearPending();
        }
    }
}
