package com.garbevik.ads;

import android.app.Activity;
import android.widget.FrameLayout;

/** A frame of the banner ad's container. */
public class AdFrameLayout extends FrameLayout {
    public AdFrameLayout(Activity activity) {
        super(activity);
    }
}
