package com.garbevik.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.wc.qmah.AdActionView;
import com.wc.qmah.CloseButtonView;
import com.wc.qmah.FeedAdView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class FeedLoadListener extends AdListenerBase {
    public final TemplateAdController controller;
    public final String adKey;
    public final AdCallback callback;
    public final Activity activity;
    public final String sourceTag;
    public final int adHeight;
    public final int slotIndex;
    public final int containerType;
    public final ViewGroup parentContainer;
    public String title;
    public String packageName;
    public int price;
    public boolean installed;
    public String positionId;

    public FeedLoadListener(TemplateAdController controller, String adKey, AdCallback callback, Activity activity, String sourceTag, int adHeight, int slotIndex, int containerType, ViewGroup parentContainer) {
        super();
        this.price = -1;
        this.installed = false;
        this.controller = controller;
        this.adKey = adKey;
        this.callback = callback;
        this.activity = activity;
        this.sourceTag = sourceTag;
        this.adHeight = adHeight;
        this.slotIndex = slotIndex;
        this.containerType = containerType;
        this.parentContainer = parentContainer;
        this.positionId = adKey;
        this.defaultPositionId = adKey;
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> ads) {
        MMFeedAd ad = ads != null && ads.size() > 0 ? ads.get(0) : null;
        if ((ad == null || (controller.checkExpiry && ad.isExpired()))) {
            TemplateAdController.notifyCallback(controller, callback, 3);
            controller.reportAdEvent(activity, defaultPositionId, title, packageName, ut.ใ(new byte[]{}, new byte[]{}), sourceTag, 3, "");
            return;
        }
        positionId = defaultPositionId;
        if (controller.useConfigPosition && ad.getConfig() != null) {
            positionId = ad.getConfig().adPositionId;
        }
        Object infoObj = AdInfoHelper.getAdData(ad);
        if (infoObj != null) {
            title = AdInfoHelper.getTitle(infoObj);
            packageName = AdInfoHelper.getPackageName(infoObj);
            price = AdInfoHelper.getPrice(infoObj);
            installed = AdBiddingUtils.checkInstalled(activity, packageName);
            if (controller.isAdEnabled() && controller.isAdInfoEnabled(1)) {
                TemplateAdController.recordAdInfo(controller, infoObj);
            }
        }
        String dspWeight = ad.getDspName() + ut.ใ(new byte[]{}, new byte[]{}) + ad.getWeight();
        int interactionType = ad.getInteractionType();
        if (TextUtils.isEmpty(title)) {
            title = ad.getTitle();
        }
        boolean useBidding = controller.isPriceCheckEnabled(1);
        // Bidding path: keep the view already on screen instead of building a new one
        if (useBidding && AdConfigHolder.getInstance().enabled && controller.checkBiddingPrice(activity, 1, this.positionId, title, packageName, ut.o0O0oo0o(ad.getWeight()), price, installed) && controller.containerView != null && controller.containerView.getParent() != null) {
            controller.showFeedAd(activity, defaultPositionId, callback, sourceTag, ad);
            controller.reportAdEvent(activity, this.positionId, title, packageName, ut.ใ(new byte[]{}, new byte[]{}), sourceTag, 3, ut.ใ(new byte[]{}, new byte[]{}) + installed);
            return;
        }
        controller.resetState(1);
        controller.clearCache(1);
        ut.ooOOO00O(activity, adHeight);
        FeedAdView adView = new FeedAdView(activity, new CloseClickListener(this));
        ClickCallbackWrapper clickCallback = new ClickCallbackWrapper(new FeedAdListener(this, dspWeight, interactionType));
        adView.feedAd = ad;
        adView.interactionListener = clickCallback;
        adView.dp2px(2.0F);
        Context context = adView.getContext();
        int barHeight = ut.چ();
        // Bottom banner: image or video, texts, action icon and ad label
        adView.bottomFrame = new FrameLayout(context);
        adView.bottomFrame.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, adView.dp2px(barHeight));
        frameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        frameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.addView(adView.bottomFrame, frameParams);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int margin = adView.dp2px(6.0F);
        rowParams.setMargins(margin, margin, margin, margin);
        adView.bottomFrame.addView(row, rowParams);
        ImageView imageView = new ImageView(context);
        float imageSize = barHeight - 10;
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(adView.dp2px(imageSize), adView.dp2px(imageSize));
        imageView.setLayoutParams(imageParams);
        imageView.setBackgroundColor(Color.WHITE);
        row.addView(imageView);
        if (5 == adView.feedAd.getPatternType()) {
            View videoView = adView.feedAd.getVideoView(context);
            int videoHeight = adView.dp2px(barHeight - 6);
            int videoWidth = videoHeight * 960 / 540;
            videoView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
            row.addView(videoView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.feedAd.getIcon();
            if (adView.feedAd.getImageList() != null && adView.feedAd.getImageList().size() > 0) {
                MMAdImage image = adView.feedAd.getImageList().get(0);
                AdImageLoader.get(context).display(imageView, image.getUrl());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                int scaledHeight = adView.dp2px(imageSize);
                imageParams.width = scaledHeight * 480 / 320;
                imageParams.height = scaledHeight;
            } else {
                MMAdImage icon = adView.feedAd.getIcon();
                if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                    AdImageLoader.get(context).display(imageView, adView.feedAd.getIcon().getUrl());
                }
            }
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(content, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        columnParams.setMargins(adView.dp2px(6.0F), 0, 0, 0);
        columnParams.weight = 1.0F;
        content.addView(textColumn, columnParams);
        boolean hasTitle = !TextUtils.isEmpty(adView.feedAd.getTitle());
        TextView titleView = new TextView(context);
        titleView.setTextSize(13.0F);
        titleView.setTextColor(Color.BLACK);
        titleView.setMaxLines(2);
        titleView.setText(hasTitle ? adView.feedAd.getTitle() : adView.feedAd.getDescription());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = adView.dp2px(3.0F);
        titleView.setLayoutParams(titleParams);
        textColumn.addView(titleView);
        if (hasTitle) {
            TextView descriptionView = new TextView(context);
            descriptionView.setTextSize(10.0F);
            descriptionView.setTextColor(Color.GRAY);
            descriptionView.setText(adView.feedAd.getDescription());
            LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            descriptionParams.topMargin = adView.dp2px(3.0F);
            descriptionView.setLayoutParams(descriptionParams);
            textColumn.addView(descriptionView);
        }
        int actionSize = adView.dp2px((barHeight > 80 ? 80 : barHeight) / 2);
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(actionSize, actionSize);
        actionParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        actionParams.rightMargin = adView.dp2px(10.0F);
        content.addView(new AdActionView(context), actionParams);
        adView.feedAd.getBrand();
        TextView labelView = new TextView(context);
        labelView.setTextSize(8.0F);
        labelView.setTextColor(Color.GRAY);
        labelView.setSingleLine(true);
        labelView.setText(ut.ใ(new byte[]{}, new byte[]{}));
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        labelParams.rightMargin = adView.dp2px(15.0F);
        labelParams.bottomMargin = adView.dp2px(5.0F);
        labelView.setLayoutParams(labelParams);
        adView.bottomFrame.addView(labelView);
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        ArrayList<View> creativeViews = new ArrayList<>();
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(0, 0);
        adView.feedAd.registerView(context, adView, row, clickViews, creativeViews, logoParams, adView.interactionListener, new FeedVideoListener());
        // Close button in the top-right corner of the banner
        TemplateAdController sharedController = TemplateAdController.Holder.INSTANCE;
        if (AdSwitchConfig.useSmallCloseButton() && !sharedController.smallCloseDisabled) {
            ViewGroup frame = adView.bottomFrame;
            int closePadding = adView.dp2px(3.0F);
            int closeSize = adView.dp2px(12.0F);
            View closeView = new CloseButtonView(adView.getContext());
            closeView.setPadding(closePadding, closePadding, closePadding, closePadding);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
            closeParams.rightMargin = closeParams.topMargin = adView.dp2px(9.0F);
            closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
            if (adView.closeListener == null) {
                adView.closeListener = new DefaultCloseListener();
            }
            if (!sharedController.isAdEnabled() || !sharedController.isCloseBlocked(1)) {
                closeView.setOnClickListener(adView.closeListener);
            }
            frame.addView(closeView, closeParams);
        } else {
            ViewGroup frame = adView.bottomFrame;
            int closePadding = adView.dp2px(4.0F);
            int closeSize = adView.dp2px(16.0F);
            View closeView = new CloseButtonView(adView.getContext());
            closeView.setPadding(closePadding, closePadding, closePadding, closePadding);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
            closeParams.topMargin = closeParams.rightMargin = adView.dp2px(9.0F);
            closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
            if (adView.closeListener == null) {
                adView.closeListener = new DefaultCloseListener();
            }
            closeView.setOnClickListener(adView.closeListener);
            frame.addView(closeView, closeParams);
        }
        Context viewContext = adView.getContext();
        try {
            ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adView.setLayoutParams(layoutParams);
            }
            ut.o00o0o0o(viewContext);
            layoutParams.height = TemplateAdController.Holder.INSTANCE.sizeHelper.getHeight(viewContext, adHeight);
        } catch (Throwable e) {
            // sizing failures leave the default layout in place
        }
        FrameLayout placeholderContainer = new AdFrameLayout(activity);
        FrameLayout.LayoutParams placeholderParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        placeholderParams.gravity = Gravity.CENTER;
        placeholderContainer.setLayoutParams(placeholderParams);
        FrameLayout innerContainer = new AdFrameLayout(activity);
        FrameLayout.LayoutParams innerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        innerParams.gravity = Gravity.CENTER;
        innerContainer.setLayoutParams(innerParams);
        placeholderContainer.addView(innerContainer);
        if (!controller.isAdEnabled() || slotIndex <= 0 || !controller.canUseSlot(slotIndex)) {
            innerContainer.setBackgroundColor(Color.WHITE);
        } else {
            controller.setCardAlpha(placeholderContainer, 0.1f);
            controller.setCardAlpha(innerContainer, 0.1f);
        }
        innerContainer.addView(adView);
        ViewGroup targetGroup = parentContainer;
        if (!AdConfigHolder.getInstance().enabled && controller.isAdEnabled()) {
            targetGroup = AdViewWrapper.getInstance().createContainer(activity, containerType, parentContainer);
        }
        controller.currentAd = ad;
        controller.refreshView(controller.containerView);
        targetGroup.addView(placeholderContainer);
        controller.containerView = placeholderContainer;
    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        String errorCode = error.externalErrorCode;
        TemplateAdController.reportFailure(controller, callback, 3, errorCode);
        controller.reportError(activity, adKey, ut.ใ(new byte[]{}, new byte[]{}), sourceTag, 3, AdErrorUtils.getErrorMessage(error, ""));
    }
}
