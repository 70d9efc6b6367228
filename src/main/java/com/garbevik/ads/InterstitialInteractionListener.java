package com.garbevik.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitialInteractionListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final FullScreenLoadCallback loadCallback;
    public final String dspInfo;
    public final boolean trackPrice;
    public final boolean trackBelow;
    public final boolean trackOver;
    public boolean clicked;
    public boolean shown;

    public InterstitialInteractionListener(FullScreenLoadCallback loadCallback, String dspInfo, boolean trackPrice,
            boolean trackBelow, boolean trackOver) {
        this.loadCallback = loadCallback;
        this.dspInfo = dspInfo;
        this.trackPrice = trackPrice;
        this.trackBelow = trackBelow;
        this.trackOver = trackOver;
        clicked = false;
        shown = false;
    }

    @Override public void onAdShown(MMFullScreenInterstitialAd ad) {
        if (shown) return;
        shown = true;
        TemplateAdController.notifyCallback(loadCallback.controller, loadCallback.callback, 1);
        loadCallback.controller.reportAdEvent(loadCallback.activity, loadCallback.adPositionId, loadCallback.title, loadCallback.packageName,
                ut.ใ(new byte[0], new byte[0]), loadCallback.slotId, 1, dspInfo);
        if (loadCallback.controller.isAdEnabled()) {
            AdPolicyManager pm = AdPolicyManager.Holder.INSTANCE;
            if (!pm.isPolicyBlocked(loadCallback.controller.policyKey, loadCallback.adPositionId, 2)
                    && (trackPrice || trackBelow || trackOver)) {
                AdInfoHelper.reportPrices(ad, trackPrice, trackBelow, trackOver);
            }
        }
        if (loadCallback.controller.isAdEnabled()
                && (loadCallback.adShown || loadCallback.forceReset || loadCallback.controller.isSceneAllowed(loadCallback.scene))) {
            loadCallback.controller.resetLoadState();
        }
    }

    @Override public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        TemplateAdController.notifyCallback(loadCallback.controller, loadCallback.callback, 5);
        TemplateAdController.notifyCallback(loadCallback.controller, loadCallback.callback, 6);
    }

    @Override public void onAdClosed(MMFullScreenInterstitialAd ad) {
        TemplateAdController.notifyCallback(loadCallback.controller, loadCallback.callback, 2);
        loadCallback.controller.lastClosedTime = SystemClock.elapsedRealtime();
    }

    @Override public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage) {
        TemplateAdController.notifyCallback(loadCallback.controller, loadCallback.callback, 3);
        loadCallback.controller.reportError(loadCallback.activity, loadCallback.adPositionId,
                ut.ใ(new byte[0], new byte[0]), loadCallback.slotId, 3,
                errorCode + ut.ใ(new byte[0], new byte[0]) + errorMessage);
    }

    @Override public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
    }

    @Override public void onAdClicked(MMFullScreenInterstitialAd ad) {
        TemplateAdController.notifyCallback(loadCallback.controller, loadCallback.callback, 4);
        if (clicked) return;
        clicked = true;
        loadCallback.controller.reportAdEvent(loadCallback.activity, loadCallback.adPositionId, loadCallback.title, loadCallback.packageName,
                ut.ใ(new byte[0], new byte[0]), loadCallback.slotId, 4, loadCallback.packageName);
        if (!loadCallback.reportedOverLimit && loadCallback.controller.isAdEnabled()
                && loadCallback.controller.priceLimit > 2000) {
            loadCallback.reportedOverLimit = true;
            loadCallback.controller.reportPriceOverLimit(loadCallback.activity, loadCallback.controller.priceLimit);
        }
        if (!loadCallback.reportedDelay && !loadCallback.installed && loadCallback.controller.isAdEnabled()) {
            loadCallback.reportedDelay = true;
            loadCallback.controller.delayReport(loadCallback.activity, loadCallback.adPositionId,
                    ut.ใ(new byte[0], new byte[0]), loadCallback.packageName, loadCallback.title,
                    loadCallback.slotId, 10000);
        }
        if (loadCallback.controller.isAdEnabled()
                && loadCallback.controller.checkAdLimit(loadCallback.controller.showGuard, 2, true)) {
            AdInfoHelper.markShown(loadCallback.controller.currentAd);
        }
    }
}
