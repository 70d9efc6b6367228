package com.garbevik.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Puts a container for an ad into a parent: at its bottom for a banner (type 1), else at its top. */
public class AdViewWrapper {
    private static final AdViewWrapper instance = new AdViewWrapper();

    public static AdViewWrapper getInstance() {
        return instance;
    }

    public ViewGroup createContainer(Activity activity, int containerType, ViewGroup parent) {
        FrameLayout container = new FrameLayout(activity);
        parent.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, containerType == 1 ? Gravity.BOTTOM : Gravity.TOP));
        return container;
    }
}
