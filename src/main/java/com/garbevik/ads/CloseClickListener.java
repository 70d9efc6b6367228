package com.garbevik.ads;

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
        handler.controller.reportAdEvent(handler.activity, handler.positionId, handler.title, handler.packageName,
                ut.ใ(new byte[]{}, new byte[]{}), handler.sourceTag, 2, handler.packageName);
    }
}
