package com.wc.qmah;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.garbevik.ads.ClickCallbackWrapper;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** The banner ad's view: its ad, its bottom bar, its close listener and the listener of the ad's events. */
public class FeedAdView extends RelativeLayout {
    public MMFeedAd feedAd;
    public FrameLayout bottomFrame;
    public View.OnClickListener closeListener;
    public ClickCallbackWrapper interactionListener;

    public FeedAdView(Activity activity, View.OnClickListener closeListener) {
        super(activity);
        this.closeListener = closeListener;
    }

    public int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
