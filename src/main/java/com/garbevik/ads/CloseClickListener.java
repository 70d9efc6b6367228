package com.garbevik.ads;

import android.app.Activity;
import android.view.View;

import com.bytedance.adsdk.p.p.p.ut;

public class CloseClickListener implements View.OnClickListener {
    public final FeedLoadListener handler;

    public CloseClickListener(FeedLoadListener handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.controller.refreshFeedState();
        TemplateAdController.notifyCallback(handler.controller, handler.callback, 2);
        TemplateAdController controller = handler.controller;
        Activity activity = handler.activity;
        String positionId = handler.positionId;
        String title = handler.title;
        String packageName = handler.packageName;
        String dspWeight = ut.ใ(new byte[]{}, new byte[]{});
        String sourceTag = handler.sourceTag;
        String source = handler.packageName;
        controller.reportAdEvent(activity, positionId, title, packageName, dspWeight, sourceTag, 2, source);
    }
}
