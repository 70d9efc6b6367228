package com.garbevik.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * 模板广告交互监听器，处理广告的点击、展示、关闭等状态回调。
 *
 * <p>与 {@link TemplateAdLoader} 协作，负责广告生命周期中的事件监听和转发。
 */
public class TemplateAdListener implements MMTemplateAd.TemplateAdInteractionListener {

    public final TemplateAdLoader loader;
    public final String extra;
    public final boolean fromCache;
    public final boolean preloaded;
    public boolean clicked;
    public boolean shown;
    public boolean reportedDelay;
    public boolean reportedOverLimit;

    public TemplateAdListener(TemplateAdLoader loader, String extra, boolean fromCache, boolean preloaded) {
        this.loader = loader;
        this.extra = extra;
        this.fromCache = fromCache;
        this.preloaded = preloaded;
        this.clicked = false;
        this.shown = false;
        this.reportedDelay = false;
        this.reportedOverLimit = false;
    }

    @Override
    public void onAdClicked() {
        TemplateAdController.notifyCallback(loader.controller, loader.callback, 4);
        if (!this.clicked) {
            this.clicked = true;
            loader.controller.reportAdEvent(loader.activity, loader.positionId, loader.sourceName,
                    loader.adSourceId, ut.ใ(new byte[]{}, new byte[]{}),
                    loader.slotId, 4,
                    (loader.hasShown ? ut.ใ(new byte[]{}, new byte[]{}) : "") + loader.adSourceId);
            if (!this.reportedOverLimit && loader.controller.isAdEnabled()) {
                int priceLimit = loader.controller.priceLimit;
                if (priceLimit > 2000) {
                    this.reportedOverLimit = true;
                    loader.controller.reportPriceOverLimit(loader.activity, priceLimit);
                }
            }
            if (!this.reportedDelay && !loader.isCached && loader.controller.isAdEnabled()) {
                this.reportedDelay = true;
                loader.controller.delayReport(
                        loader.activity, loader.positionId,
                        ut.ใ(new byte[]{}, new byte[]{}), loader.adSourceId,
                        loader.sourceName, loader.slotId, 10000);
            }
        }
        if (!loader.controller.keepContainer) {
            loader.releaseContainer(false);
        }
    }

    @Override
    public void onAdDismissed() {
        TemplateAdController.notifyCallback(loader.controller, loader.callback, 2);
        loader.releaseContainer(true);
        loader.controller.lastClosedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdRenderFailed() {
        TemplateAdController.notifyCallback(loader.controller, loader.callback, 3);
        loader.controller.reportAdEvent(loader.activity, loader.positionId, loader.sourceName, loader.adSourceId,
                ut.ใ(new byte[]{}, new byte[]{}),
                loader.slotId, 3, "");
        loader.releaseContainer(true);
    }

    @Override
    public void onAdShow() {
        if (!this.shown) {
            this.shown = true;
            TemplateAdController.notifyCallback(loader.controller, loader.callback, 1);
            loader.controller.reportAdEvent(loader.activity, loader.positionId, loader.sourceName,
                    loader.adSourceId, ut.ใ(new byte[]{}, new byte[]{}),
                    loader.slotId, 1, extra);
            if (loader.controller.isAdEnabled() && (this.fromCache || this.preloaded)) {
                if (!loader.controller.checkAdLimit(loader.controller.primaryCache, 7, false)
                        && !loader.controller.checkAdLimit(loader.controller.secondaryCache, 7, false)) {
                    AdInfoHelper.reportCachedShow(loader.adContainer, this.fromCache, this.preloaded);
                }
            }
        }
        if (loader.callback != null) {
            loader.callback.result(12);
        }
    }

    @Override
    public void onError(MMAdError error) {
        String errCode = error != null ? error.externalErrorCode : "";
        TemplateAdController.reportFailure(loader.controller, loader.callback, 3, errCode);
        loader.controller.reportAdEvent(loader.activity, loader.positionId, loader.sourceName,
                loader.adSourceId, ut.ใ(new byte[]{}, new byte[]{}),
                loader.slotId, 3,
                AdErrorUtils.getErrorMessage(error, ""));
        loader.releaseContainer(true);
    }
}
