package com.garbevik.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;

/** A template ad (type 7) that was loaded: for which position, from which source, and the container it shows in. */
public class TemplateAdLoader {
    public final TemplateAdController controller;
    public final Activity activity;
    public final AdCallback callback;
    public final String positionId;
    public final String slotId;
    public String sourceName;
    public String adSourceId;
    public boolean hasShown;
    public boolean isCached;
    public ViewGroup adContainer;

    public TemplateAdLoader(TemplateAdController controller, Activity activity, AdCallback callback, String positionId,
            String slotId, ViewGroup adContainer) {
        this.controller = controller;
        this.activity = activity;
        this.callback = callback;
        this.positionId = positionId;
        this.slotId = slotId;
        this.adContainer = adContainer;
    }

    /** Empties the container; destroying it also takes it off the screen. */
    public void releaseContainer(boolean destroy) {
        if (adContainer == null) return;
        adContainer.removeAllViews();
        if (destroy) {
            controller.refreshView(adContainer);
            adContainer = null;
        }
    }
}
