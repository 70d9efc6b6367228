package com.garbevik.ads;

import android.app.Activity;
import android.view.View;

import com.bytedance.adsdk.p.p.p.ut;

public class CloseClickListener implements View.OnClickListener {
    public final FeedLoadHandler handler;

    public CloseClickListener(FeedLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.controller.closeAd();
        TemplateAdController.reportStatus(handler.controller, handler.adKey, 2);
        TemplateAdController controller = handler.controller;
        Activity activity = handler.activity;
        String positionId = handler.positionId;
        String title = handler.adTitle;
        String packageName = handler.sourceId;
        String dspWeight = ut.ใ(new byte[]{}, new byte[]{});
        String sourceTag = handler.sourceTag;
        String source = handler.sourceId;
        controller.reportEvent(activity, positionId, title, packageName, dspWeight, sourceTag, 2, source);
    }
}
