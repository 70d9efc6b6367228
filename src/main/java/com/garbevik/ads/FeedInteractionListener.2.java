package com.garbevik.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedInteractionListener implements MMFeedAd.FeedAdInteractionListener {
    public final FeedLoadHandler handler;
    public final String adSource;
    public final int positionIndex;
    public boolean jumpReported;
    public boolean clicked;
    public boolean shown;
    public boolean ruleReported;

    public FeedInteractionListener(FeedLoadHandler handler, String adSource, int positionIndex) {
        this.handler = handler;
        this.adSource = adSource;
        this.positionIndex = positionIndex;
        this.jumpReported = false;
        this.clicked = false;
        this.shown = false;
        this.ruleReported = false;
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        TemplateAdController.reportStatus(handler.controller, handler.adKey, 4);
        if (!this.clicked) {
            this.clicked = true;
            handler.controller.reportEvent(handler.activity, handler.positionId, handler.adTitle, handler.sourceId, ut.ใ(new byte[]{}, new byte[]{}), handler.sourceTag, 4, handler.sourceId);
            if (!this.ruleReported && handler.controller.isFeedMode() && handler.controller.elapsedMs > 2000) {
                this.ruleReported = true;
                handler.controller.scheduleReport(handler.activity, handler.controller.elapsedMs);
            }
            if (!this.jumpReported && !handler.isBiddingAd && handler.controller.isFeedMode()) {
                this.jumpReported = true;
                handler.controller.reportDelayed(handler.activity, handler.positionId, ut.ใ(new byte[]{}, new byte[]{}), handler.sourceId, handler.adTitle, handler.sourceTag, 10000);
            }
            AdEventTracker.Holder.instance.report(handler.activity, 3, 4);
        }
        handler.controller.closeAd();
    }
    @Override
    public void onAdShown(MMFeedAd ad) {
        if (!this.shown) {
            this.shown = true;
            TemplateAdController.reportStatus(handler.controller, handler.adKey, 1);
            handler.controller.reportEvent(handler.activity, handler.positionId, handler.adTitle, handler.sourceId, ut.ใ(new byte[]{}, new byte[]{}), handler.sourceTag, 1, adSource + ut.ใ(new byte[]{}, new byte[]{}) + positionIndex + ut.ใ(new byte[]{}, new byte[]{}) + handler.isBiddingAd);
        }
    }

    @Override     // 广告关闭的回调
    public void onAdClosed(MMFeedAd ad) {
        TemplateAdController.reportStatus(handler.controller, handler.adKey, 2);
        handler.controller.lastClosedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        String errorCode = error != null ? error.externalErrorCode : "";
        TemplateAdController.reportFailure(handler.controller, handler.adKey, 3, errorCode);
        handler.controller.reportEvent(handler.activity, handler.positionId, handler.adTitle, handler.sourceId, ut.ใ(new byte[]{}, new byte[]{}), handler.sourceTag, 3, AdErrorUtils.formatError(error, ""));
    }
}
