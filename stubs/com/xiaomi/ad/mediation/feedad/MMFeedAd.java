// Stand-in for the Xiaomi ad mediation SDK's feed ad: plain text, no images, shown once its view is on screen,
// clicked through the views it registers.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd extends MMAd {
    public final List<MMAdImage> imageList = new ArrayList<>();
    public MMAdImage icon;
    public int patternType;
    public FeedAdInteractionListener interactionListener;

    public MMFeedAd(String positionId) {
        super(positionId);
    }

    /**
     * The title is built from the position id and the description is fixed text, where the SDK
     * returns the ad's own copy.
     */
    public String getTitle() {
        return "Ad " + getConfig().adPositionId;
    }

    public String getDescription() {
        return "Stand-in feed ad";
    }

    public String getBrand() {
        return getDspName();
    }

    public MMAdImage getIcon() {
        return icon;
    }

    public List<MMAdImage> getImageList() {
        return imageList;
    }

    public int getInteractionType() {
        return 0;
    }

    public int getPatternType() {
        return patternType;
    }

    /**
     * Returns a blank view, where the SDK returns the ad's video view.
     */
    public View getVideoView(Context context) {
        return new View(context);
    }

    public void registerView(Context context, ViewGroup container, View creativeView, List<View> clickViews,
            List<View> creativeViews, FrameLayout.LayoutParams logoParams, FeedAdInteractionListener listener,
            FeedAdVideoListener videoListener) {
        interactionListener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        container.post(() -> listener.onAdShown(this));
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdShown(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdClosed(MMFeedAd ad);
    }

    public interface FeedAdVideoListener {
    }
}
