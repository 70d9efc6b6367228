package com.feedui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.garbevik.ads.ClickCallbackWrapper;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** The floating feed ad's view: its ad, its close listener, the listener of the ad's events; it can be dragged. */
public class FeedAdContainer extends FrameLayout {
    public MMFeedAd feedAd;
    public View.OnClickListener listener;
    public ClickCallbackWrapper clickWrapper;

    public FeedAdContainer(Activity activity) {
        super(activity);
    }

    public int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setDragListener(View.OnTouchListener dragListener) {
        setOnTouchListener(dragListener);
    }
}
