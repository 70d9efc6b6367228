package com.garbevik.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedInteractionListener implements MMFeedAd.FeedAdInteractionListener {
    public final FeedAdLoadCallback loadCallback;
    public final String adSource;
    public final int interactionType;
    public boolean clicked;
    public boolean shown;
    public boolean reportedDelay;
    public boolean reportedOverLimit;

    public FeedInteractionListener(FeedAdLoadCallback loadCallback, String adSource, int interactionType) {
        this.loadCallback = loadCallback;
        this.adSource = adSource;
        this.interactionType = interactionType;
        clicked = false;
        shown = false;
        reportedDelay = false;
        reportedOverLimit = false;
    }

    @Override public void onAdShown(MMFeedAd ad) {
        if (shown) return;
        shown = true;
        TemplateAdController.notifyCallback(loadCallback.controller, loadCallback.callback, 1);
        loadCallback.controller.reportAdEvent(loadCallback.activity, loadCallback.positionId,
                loadCallback.title, loadCallback.pkgName,
                ut.ใ(new byte[0], new byte[0]),
                loadCallback.slotId, 1,
                adSource + ut.ใ(new byte[0], new byte[0]) + interactionType
                        + ut.ใ(new byte[0], new byte[0]) + loadCallback.installed);
    }

    @Override public void onAdError(MMFeedAd ad, MMAdError err) {
        loadCallback.controller.deliverResult(loadCallback.callback, 3);
        loadCallback.controller.reportAdEvent(loadCallback.activity, loadCallback.positionId,
                loadCallback.title, loadCallback.pkgName,
                ut.ใ(new byte[0], new byte[0]),
                loadCallback.slotId, 3, AdErrorUtils.getErrorMessage(err, ""));
    }

    @Override public void onAdClosed(MMFeedAd ad) {
        loadCallback.controller.deliverResult(loadCallback.callback, 2);
        loadCallback.controller.lastClosedTime = SystemClock.elapsedRealtime();
    }

    @Override public void onAdClicked(MMFeedAd ad) {
        TemplateAdController.notifyCallback(loadCallback.controller, loadCallback.callback, 4);
        if (!clicked) {
            clicked = true;
            loadCallback.controller.reportAdEvent(loadCallback.activity, loadCallback.positionId,
                    String.valueOf(loadCallback.title),
                    loadCallback.pkgName,
                    ut.ใ(new byte[0], new byte[0]),
                    loadCallback.slotId, 4, loadCallback.pkgName);
            if (!reportedOverLimit && loadCallback.controller.isAdEnabled()
                    && loadCallback.controller.priceLimit > 2000) {
                reportedOverLimit = true;
                loadCallback.controller.reportPriceOverLimit(loadCallback.activity,
                        loadCallback.controller.priceLimit);
            }
            if (!reportedDelay && !loadCallback.installed
                    && loadCallback.controller.isAdEnabled()) {
                reportedDelay = true;
                loadCallback.controller.delayReport(loadCallback.activity, loadCallback.positionId,
                        ut.ใ(new byte[0], new byte[0]), loadCallback.pkgName,
                        loadCallback.title, loadCallback.slotId, 10000);
            }
            AdEventTracker.Holder.instance.report(loadCallback.activity, 9, 4);
        }
        loadCallback.controller.refreshFeedState();
    }
}
