package com.garbevik.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.Objects;

import org.json.JSONObject;

public class FullScreenLoadCallback extends AbstractFullScreenAd {
    public final TemplateAdController controller;
    public final AdCallback callback;
    public final Activity activity;
    public final String slotId;

    public final boolean forceReset;
    public final int scene;
    public String adPositionId;
    public boolean adShown;
    public String packageName;
    public String title;
    public int priceLevel = -1;
    public boolean reportedDelay = false;
    public boolean reportedOverLimit = false;
    public boolean installed = false;
    public Object adObject;

    public FullScreenLoadCallback(TemplateAdController controller, String adPositionId, AdCallback callback, Activity activity,
            String slotId, boolean forceReset, int scene) {
        this.controller = controller;
        this.callback = callback;
        this.activity = activity;
        this.slotId = slotId;
        this.forceReset = forceReset;
        this.scene = scene;
        this.adPositionId = adPositionId;
        this.defaultPositionId = adPositionId;
        adShown = false;
    }

    @Override public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        if (ad == null || (controller.checkExpiry && ad.isExpired())) {
            TemplateAdController.notifyCallback(controller, callback, 3);
            controller.reportError(activity, defaultPositionId,
                    ut.ใ(new byte[0], new byte[0]), slotId, 3,
                    ut.ใ(new byte[0], new byte[0]));
            return;
        }
        if (controller.currentSlot != null) controller.currentSlot.clear();
        controller.resetLoadState();
        adPositionId = defaultPositionId;
        if (controller.useConfigPosition && ad.getConfig() != null) {
            adPositionId = ad.getConfig().adPositionId;
        }
        adObject = AdInfoHelper.getAdObject(ad);
        if (adObject != null) {
            title = AdInfoHelper.getTitle(adObject);
            packageName = AdInfoHelper.getPackageName(adObject);
            priceLevel = AdInfoHelper.getPrice(adObject);
            installed = AdBiddingUtils.checkInstalled(activity, packageName);
            if (controller.isAdEnabled() && controller.isAdInfoEnabled(2)) {
                TemplateAdController.recordAdInfo(controller, adObject);
            }
        } else if (ReflectHelper.getInstance().isEnabled()) {
            // Fall back to reading the ad info by reflection
            Object ref = ReflectHelper.invoke(ReflectHelper.getInstance().targetObject,
                    AdInfoHelper.getAdObjectName,
                    ut.ใ(new byte[0], new byte[0]),
                    new Class<?>[]{MMFullScreenInterstitialAd.class},
                    new Object[]{ad});
            JSONObject fallback = null;
            if (ref != null && ref instanceof JSONObject) fallback = (JSONObject) ref;
            if (fallback != null) {
                title = AdInfoHelper.getTitle(fallback);
                packageName = AdInfoHelper.getPackageName(fallback);
            }
        }
        if (controller.isPriceCheckEnabled(2)) {
            if (AdConfigHolder.getInstance().enabled) {
                int weight = ut.o0O0oo0o(ad.getWeight());
                if (controller.checkBiddingPrice(activity, 2, adPositionId, title,
                        packageName, weight, priceLevel, installed)) {
                    adShown = true;
                }
            }
        }
        if (!adShown && controller.isAdEnabled()
                && controller.checkAdLimit(controller.loadGuard, 2, true)) {
            adShown = true;
        }
        if (!adShown && controller.isAdEnabled()) {
            AdPolicyManager pm = AdPolicyManager.Holder.INSTANCE;
            if (pm.isPolicyBlocked(controller.policyKey, adPositionId, 2)
                    || pm.isPolicyLimited(controller.fallbackBlockMap, adPositionId, 2)) {
                adShown = true;
            }
        }
        if (controller.currentAd != null) controller.currentAd.onDestroy();
        controller.currentAd = ad;
        if (controller.currentSlot != null) {
            controller.currentSlot.update(adPositionId, title, packageName, priceLevel, installed);
        }
        if (controller.retryPending) {
            if (controller.isAdEnabled()) {
                if (Objects.equals(controller.lastSlot, controller.currentSlot)) {
                    controller.updateSlotState(0);
                }
            } else {
                controller.updateSlotState(0);
            }
        }
        String info = ad.getDspName()
                + ut.ใ(new byte[0], new byte[0])
                + ad.getWeight();
        boolean direct = controller.isFrequencyAllowed(2)
                && controller.canShowWithPrice(activity, 2, adPositionId, title, packageName,
                ut.o0O0oo0o(ad.getWeight()), priceLevel);
        boolean trackPrice = controller.isReportEnabled(2);
        boolean trackBelow = !direct && controller.isBelowLimitEnabled(2);
        boolean trackOver = !direct && controller.isOverLimitEnabled(2);
        ad.setInteractionListener(new InteractionWrapper(new InterstitialInteractionListener(
                this, info, trackPrice, trackBelow, trackOver)));
        TemplateAdController.reportLoadResult(controller, adShown, scene, trackOver, trackPrice, 2);
        if (controller.checkAdLimit(controller.reportGuard, 2, true)) {
            AdInfoHelper.setExposure(ad, true);
        }
        ad.showAd(activity);
    }

    @Override public void onFullScreenInterstitialAdLoadError(MMAdError err) {
        String key = err.externalErrorCode;
        TemplateAdController.reportFailure(controller, callback, 3, key);
        controller.reportError(activity, defaultPositionId,
                ut.ใ(new byte[0], new byte[0]), slotId, 3,
                AdErrorUtils.getErrorMessage(err, ""));
    }
}
