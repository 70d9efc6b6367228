package com.garbevik.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.wc.qmah.CloseButtonView;
import com.feedui.widget.FeedAdContainer;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed 广告加载回调，加载成功后在悬浮窗中展示广告。
 */
public class FeedAdLoadCallback extends AdListenerBase {

    public final TemplateAdController controller;
    public final AdCallback callback;
    public final Activity activity;
    public final String slotId;
    public final int extraInt;
    public final int width;
    public final int height;
    public String positionId;
    public int price = -1;
    public boolean installed = false;
    public String title;
    public String pkgName;

    public FeedAdLoadCallback(TemplateAdController ctrl, String positionId, AdCallback callback, Activity activity,
                       String slotId, int extra, int width, int height) {
        this.controller = ctrl;
        this.callback = callback;
        this.activity = activity;
        this.slotId = slotId;
        this.extraInt = extra;
        this.width = width;
        this.height = height;
        this.positionId = positionId;
        this.defaultPositionId = positionId;
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> ads) {
        MMFeedAd ad = null;
        if (ads != null && ads.size() > 0) {
            ad = ads.get(0);
        }
        if (ad != null && (!controller.checkExpiry || !ad.isExpired())) {
            positionId = this.defaultPositionId;
            if (controller.useConfigPosition && ad.getConfig() != null) {
                positionId = ad.getConfig().adPositionId;
            }
            Object adData = AdInfoHelper.getAdData(ad);
            if (adData != null) {
                title = AdInfoHelper.getTitle(adData);
                pkgName = AdInfoHelper.getPackageName(adData);
                price = AdInfoHelper.getPrice(adData);
                installed = AdBiddingUtils.checkInstalled(this.activity, pkgName);
                if (controller.isAdEnabled() && controller.isAdInfoEnabled(9)) {
                    TemplateAdController.recordAdInfo(controller, adData);
                }
            }
            String adSourceId = ad.getDspName() + ut.ใ(new byte[]{}, new byte[]{}) + ad.getWeight();
            int interactionType = ad.getInteractionType();
            if (TextUtils.isEmpty(title)) {
                title = ad.getTitle();
            }
            if (controller.isPriceCheckEnabled(9)) {
                if (AdConfigHolder.getInstance().enabled
                        && controller.checkBiddingPrice(this.activity, 9, this.positionId, title,
                        pkgName, ut.o0O0oo0o(ad.getWeight()), price, installed)
                        && controller.adPopup != null) {
                    controller.showFeedAd(this.activity, this.defaultPositionId, this.callback, this.slotId, ad);
                    controller.reportAdEvent(this.activity, this.positionId, title, pkgName,
                            ut.ใ(new byte[]{}, new byte[]{}), this.slotId, 3,
                            ut.ใ(new byte[]{}, new byte[]{}) + installed);
                    return;
                }
            }
            if (controller.isAdEnabled() && controller.useLocalFallback) {
                AdConfigSwitch sw = TemplateAdController.Holder.INSTANCE.switchConfig;
                boolean shouldSkip = false;
                if (!TextUtils.isEmpty(sw.configKey) && sw.valueMap.containsKey(sw.mapKey)) {
                    int weight = sw.valueMap.get(sw.mapKey);
                    shouldSkip = weight == 100 || sw.isValidValue(weight);
                }
                if (!shouldSkip) {
                    if (controller.adPopup != null && controller.currentAd != null) {
                        controller.showFeedAd(this.activity, this.defaultPositionId, this.callback, this.slotId, ad);
                        return;
                    }
                }
            }
            controller.releaseAdContainer();
            controller.resetLoadState();
            FeedAdContainer container = new FeedAdContainer(this.activity);
            ClickCallbackWrapper clickWrapper = new ClickCallbackWrapper(
                    new FeedInteractionListener(this, adSourceId, interactionType));
            FeedClickListener clickListener = new FeedClickListener(this);
            container.feedAd = ad;
            container.listener = clickListener;
            container.clickWrapper = clickWrapper;
            FrameLayout.LayoutParams rootLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            rootLp.gravity = Gravity.CENTER;
            container.setLayoutParams(rootLp);
            Context ctx = container.getContext();
            LinearLayout linear = new LinearLayout(ctx);
            linear.setOrientation(LinearLayout.HORIZONTAL);
            linear.setGravity(Gravity.CENTER);
            linear.setBackgroundColor(0x00000000);
            FrameLayout.LayoutParams linearLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            linearLp.gravity = Gravity.CENTER;
            container.addView(linear, linearLp);
            int iconSize = ut.oo0oo0;
            if (iconSize <= 60) {
                iconSize = 60;
            } else if (iconSize >= 150) {
                iconSize = 150;
            }
            iconSize = container.dpToPx(iconSize);
            ImageView img = new ImageView(ctx);
            LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(iconSize, iconSize);
            imgLp.gravity = Gravity.CENTER;
            img.setLayoutParams(imgLp);
            img.setBackgroundColor(0x00000000);
            linear.addView(img);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            if (container.feedAd.getImageList() != null && container.feedAd.getImageList().size() > 0) {
                com.xiaomi.ad.mediation.MMAdImage adImg = container.feedAd.getImageList().get(0);
                AdImageLoader.get(ctx).display(img, adImg.getUrl());
                float ratio = 1.5f;
                if (adImg.getWidth() > 0 && adImg.getHeight() > 0) {
                    ratio = (1.0f * adImg.getWidth()) / adImg.getHeight();
                }
                imgLp.width = (int) (iconSize * ratio);
                imgLp.height = iconSize;
            } else {
                com.xiaomi.ad.mediation.MMAdImage icon = container.feedAd.getIcon();
                if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                    AdImageLoader.get(ctx).display(img, icon.getUrl());
                }
            }
            container.feedAd.getBrand();
            TextView badge = new TextView(ctx);
            badge.setTextSize(8.0f);
            badge.setTextColor(Color.WHITE);
            badge.setSingleLine(true);
            badge.setText(ut.ใ(new byte[]{}, new byte[]{}));
            badge.setBackgroundColor(Color.argb(80, 0, 0, 0));
            FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            badgeLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            badgeLp.rightMargin = container.dpToPx(3.0f);
            badgeLp.bottomMargin = container.dpToPx(1.0f);
            badge.setLayoutParams(badgeLp);
            container.addView(badge);
            List<View> childList = new ArrayList<View>();
            childList.add(container);
            List<View> rootList = new ArrayList<View>();
            rootList.add(container);
            FrameLayout.LayoutParams emptyLp = new FrameLayout.LayoutParams(0, 0);
            container.feedAd.registerView(ctx, container, linear, childList, rootList,
                    emptyLp, container.clickWrapper, new FeedVideoListener());
            if (!AdSwitchConfig.useSmallCloseButton()
                    || TemplateAdController.Holder.INSTANCE.smallCloseDisabled) {
                int pad = container.dpToPx(4.0f);
                int btnSize = container.dpToPx(16.0f);
                CloseButtonView closeBtn = new CloseButtonView(container.getContext());
                closeBtn.setPadding(pad, pad, pad, pad);
                FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(btnSize, btnSize);
                closeLp.topMargin = closeLp.rightMargin = container.dpToPx(5.0f);
                closeLp.gravity = Gravity.TOP | Gravity.RIGHT;
                if (container.listener == null) {
                    container.listener = new ContainerClickListener(container);
                }
                closeBtn.setOnClickListener(container.listener);
                container.addView(closeBtn, closeLp);
            } else {
                TemplateAdController holder = TemplateAdController.Holder.INSTANCE;
                int pad = container.dpToPx(3.0f);
                int btnSize = container.dpToPx(11.0f);
                CloseButtonView closeBtn = new CloseButtonView(container.getContext());
                closeBtn.setPadding(pad, pad, pad, pad);
                FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(btnSize, btnSize);
                closeLp.topMargin = closeLp.rightMargin = container.dpToPx(5.0f);
                closeLp.gravity = Gravity.TOP | Gravity.RIGHT;
                if (container.listener == null) {
                    container.listener = new ContainerClickListener(container);
                }
                if (!holder.isAdEnabled() || !holder.isCloseBlocked(9)) {
                    closeBtn.setOnClickListener(container.listener);
                }
                container.addView(closeBtn, closeLp);
            }
            controller.currentAd = ad;
            controller.adPopup = new AdPopupWindow(this.activity, this.width, this.height);
            AdPopupWindow popup = controller.adPopup;
            popup.contentView = container;
            container.setDragListener(popup.dragListener);
            popup.setContentView(popup.contentView);
            if (popup.posX < 0 || popup.posY < 0) {
                Rect visibleRect = new Rect();
                Window window = popup.activity.getWindow();
                View decor = window.getDecorView();
                decor.getWindowVisibleDisplayFrame(visibleRect);
                int w = visibleRect.width();
                int h = visibleRect.height();
                DisplayMetrics dm = new DisplayMetrics();
                Display display = popup.activity.getWindowManager().getDefaultDisplay();
                display.getRealMetrics(dm);
                if (w <= 0) {
                    w = dm.widthPixels;
                }
                if (h <= 0) {
                    h = dm.heightPixels;
                }
                popup.posY = h / 4;
                popup.posX = w - ut.oO00OOOo(popup.activity, 14.0f) - ut.oO00OOOo(popup.activity, 65.0f);
            }
            popup.showAtLocation(popup.activity.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT,
                    popup.posX, popup.posY);
            controller.feedContainer = container;
        } else {
            controller.deliverResult(this.callback, 3);
            controller.reportAdEvent(this.activity, this.defaultPositionId, this.title,
                    this.pkgName, ut.ใ(new byte[]{}, new byte[]{}), this.slotId, 3, "");
        }
    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        controller.deliverResult(this.callback, 3);
        controller.reportError(this.activity, this.defaultPositionId, ut.ใ(new byte[]{}, new byte[]{}),
                this.slotId, 3, AdErrorUtils.getErrorMessage(error, ""));
    }
}
