/*
 * Receives a banner feed ad's interaction events and turns them into result codes for the game's
 * callback: 1 shown, 2 closed, 3 failed, 4 clicked. It also sends reports through the controller
 * held by its FeedLoadListener. Flags make the first click and the first show report only once,
 * while the callback still hears every click. A close records the time in the controller, and
 * every click ends with refreshFeedState.
 */
package com.garbevik.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdListener implements MMFeedAd.FeedAdInteractionListener {
    public final FeedLoadListener handler;
    public final String adSource;
    public final int interactionType;
    /**
     * Each flag guards a one-time step. All start false and none is reset, so one listener reports
     * at most one click and one show.
     */
    public boolean reportedDelay;
    public boolean clicked;
    public boolean shown;
    public boolean reportedOverLimit;

    public FeedAdListener(FeedLoadListener handler, String adSource, int interactionType) {
        this.handler = handler;
        this.adSource = adSource;
        this.interactionType = interactionType;
        this.reportedDelay = false;
        this.clicked = false;
        this.shown = false;
        this.reportedOverLimit = false;
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        // Code 4 reaches the callback on every click, before the once-only reports below.
        TemplateAdController.notifyCallback(handler.controller, handler.callback, 4);
        if (!this.clicked) {
            this.clicked = true;
            handler.controller.reportAdEvent(handler.activity, handler.positionId, handler.title, handler.packageName, ut.ใ(new byte[]{}, new byte[]{}), handler.sourceTag, 4, handler.packageName);
            // Needs ads enabled and a priceLimit above 2000; for example, 2500 reports and 2000
            // does not. It reports at most once per listener.
            if (!this.reportedOverLimit && handler.controller.isAdEnabled() && handler.controller.priceLimit > 2000) {
                this.reportedOverLimit = true;
                handler.controller.reportPriceOverLimit(handler.activity, handler.controller.priceLimit);
            }
            // Runs only when the ad's app is not installed and ads are enabled, passing 10000 to
            // delayReport.
            if (!this.reportedDelay && !handler.installed && handler.controller.isAdEnabled()) {
                this.reportedDelay = true;
                handler.controller.delayReport(handler.activity, handler.positionId, ut.ใ(new byte[]{}, new byte[]{}), handler.packageName, handler.title, handler.sourceTag, 10000);
            }
            AdEventTracker.Holder.instance.report(handler.activity, 3, 4);
        }
        // Runs after every click, whether it is the first or not.
        handler.controller.refreshFeedState();
    }
    @Override
    public void onAdShown(MMFeedAd ad) {
        // Unlike clicks, code 1 reaches the callback only on the first show.
        if (!this.shown) {
            this.shown = true;
            TemplateAdController.notifyCallback(handler.controller, handler.callback, 1);
            handler.controller.reportAdEvent(handler.activity, handler.positionId, handler.title, handler.packageName, ut.ใ(new byte[]{}, new byte[]{}), handler.sourceTag, 1, adSource + ut.ใ(new byte[]{}, new byte[]{}) + interactionType + ut.ใ(new byte[]{}, new byte[]{}) + handler.installed);
        }
    }

    @Override     // 广告关闭的回调
    public void onAdClosed(MMFeedAd ad) {
        TemplateAdController.notifyCallback(handler.controller, handler.callback, 2);
        // elapsedRealtime is unaffected by changes to the wall clock, so the stored close time
        // stays comparable to later readings.
        handler.controller.lastClosedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        // A null error gives an empty code and, through AdErrorUtils, an empty message.
        String errorCode = error != null ? error.externalErrorCode : "";
        // A failure goes through reportFailure with code 3 and the network's error code, not
        // through notifyCallback.
        TemplateAdController.reportFailure(handler.controller, handler.callback, 3, errorCode);
        handler.controller.reportAdEvent(handler.activity, handler.positionId, handler.title, handler.packageName, ut.ใ(new byte[]{}, new byte[]{}), handler.sourceTag, 3, AdErrorUtils.getErrorMessage(error, ""));
    }
}
