/*
 * Loads one full-screen interstitial through the mediation SDK and shows it as soon as it arrives.
 * On load it picks the position id, reads title, package name and price from the ad object, then
 * runs bidding-price, load-limit and policy checks in order, any one of which marks the ad ready.
 * It then attaches an InterstitialListener that reads and sets this object's mutable flags,
 * reports the load result and calls showAd. A null or expired ad, or a load error, goes to the
 * callback as code 3 and is reported under the initial position id.
 */
package com.garbevik.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitialLoader extends AbstractFullScreenAd {
    /**
     * 模板广告控制
     */
    public final TemplateAdController controller;
    /**
     * Stays as given for error reports, while positionId may be replaced from the loaded ad's
     * config.
     */
    public final String initialPositionId;
    public final AdCallback callback;
    public final Activity activity;
    public final String slotId;
    public final boolean bidding;
    public final int scene;
    public String positionId;
    /**
     * 返回的 广告标题
     */
    public String title;
    public String packageName;
    /**
     * Stays -1 until a price is read from the ad object.
     */
    public int price = -1;
    public boolean clicked = false;
    public boolean shown = false;
    public boolean reportedOverLimit = false;
    public boolean reportedDelay = false;
    public boolean installed = false;
    /**
     * Set by any of the checks in onFullScreenInterstitialAdLoaded and read by the listener on
     * show to decide whether to reset load state.
     */
    public boolean adReady;

    public InterstitialLoader(TemplateAdController controller, String positionId, AdCallback callback, Activity activity,
                       String slotId, boolean bidding, int scene) {
        this.controller = controller;
        initialPositionId = positionId;
        this.callback = callback;
        this.activity = activity;
        this.slotId = slotId;
        this.bidding = bidding;
        this.scene = scene;
        this.positionId = positionId;
        this.defaultPositionId = positionId;
        // 初始化广告准备状态
        adReady = false;
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        // With checkExpiry off, an expired ad is still shown.
        if (ad == null || (controller.checkExpiry && ad.isExpired())) {
            TemplateAdController.notifyCallback(controller, callback, 3);
            controller.reportError(activity, initialPositionId, ut.ใ(new byte[]{}, new byte[]{}), slotId,
                    3, ut.ใ(new byte[]{}, new byte[]{}));
        } else {
            // Reset first so that a position taken from an earlier ad's config does not carry
            // over.
            positionId = defaultPositionId;
            if (controller.useConfigPosition && ad.getConfig() != null) {
                positionId = ad.getConfig().adPositionId;
            }
            Object adObject = AdInfoHelper.getAdObject(ad);
            // When no ad object is found, title, packageName, price and installed keep their
            // current values, which on a first load are null, null, -1 and false.
            if (adObject != null) {
                title = AdInfoHelper.getTitle(adObject);
                packageName = AdInfoHelper.getPackageName(adObject);
                price = AdInfoHelper.getPrice(adObject);
                installed = AdBiddingUtils.checkInstalled(activity, packageName);
                if (controller.isAdEnabled() && controller.isAdInfoEnabled(5)) {
                    TemplateAdController.recordAdInfo(controller, adObject);
                }
            }
            // The checks run in order and each later one runs only while adReady is still false,
            // so the first check that passes decides.
            if (controller.isPriceCheckEnabled(5)) {
                if (AdConfigHolder.getInstance().enabled
                        && controller.checkBiddingPrice(activity, 5, positionId, title, packageName,
                        ut.o0O0oo0o(ad.getWeight()), price, installed)) {
                    adReady = true;
                }
            }

            if (!adReady && controller.isAdEnabled() && controller.checkAdLimit(controller.loadGuard, 5,
                    true)) {
                adReady = true;
            }
            if (!adReady && controller.isAdEnabled()) {
                AdPolicyManager checker = AdPolicyManager.Holder.INSTANCE;
                if (checker.isPolicyBlocked(controller.policyKey, positionId, 5) || checker
                        .isPolicyLimited(controller.fallbackBlockMap, positionId, 5)) {
                    adReady = true;
                }
            }
            // Runs on every successful load, whether or not adReady was set.
            controller.resetLoadState();
            controller.currentAd = ad;
            String dspKey = ad.getDspName() + ut.ใ(new byte[]{}, new byte[]{}) + ad
                    .getWeight();
            // direct is the combined frequency and price check; the below-limit and over-limit
            // tracking flags can only be on when it fails.
            boolean direct = controller.isFrequencyAllowed(5) && controller.canShowWithPrice(activity,
                    5, positionId, title, packageName, ut.o0O0oo0o(ad.getWeight()), price);
            boolean trackBelow = !direct && controller.isBelowLimitEnabled(5);
            boolean trackOver = !direct && controller.isOverLimitEnabled(5);
            boolean trackPrice = controller.isReportEnabled(5);
            // The listener is wrapped in InteractionWrapper before the SDK receives it.
            ad.setInteractionListener(new InteractionWrapper(new InterstitialListener(this, dspKey, trackPrice, trackBelow, trackOver)));
            TemplateAdController.reportLoadResult(controller, adReady, scene, trackOver, trackPrice, 5);
            if (controller.checkAdLimit(controller.reportGuard, 5, true)) {
                // Exposure is set on the ad only when the reportGuard check passes, and always
                // before showAd.
                AdInfoHelper.setExposure(ad, true);
            }
            ad.showAd(activity);
        }
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        // The callback receives only the external error code, while reportError gets the message
        // from AdErrorUtils with an empty default.
        String errorCode = error.externalErrorCode;
        TemplateAdController.reportFailure(controller, callback, 3, errorCode);
        controller.reportError(activity, initialPositionId, ut.ใ(new byte[]{}, new byte[]{}), slotId,
                3, AdErrorUtils.getErrorMessage(error, ""));
    }
}
