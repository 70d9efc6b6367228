package com.garbevik.ads;

import android.view.View;

import com.bytedance.adsdk.p.p.p.ut;

// Click handler that clears the feed ads and reports the close
public class FeedClickListener implements View.OnClickListener {
    public final FeedAdLoadCallback loadCallback;

    public FeedClickListener(FeedAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override public void onClick(View view) {
        loadCallback.controller.refreshFeedState();
        loadCallback.controller.clearFeedAds();
        TemplateAdController.notifyCallback(loadCallback.controller, loadCallback.callback, 2);
        loadCallback.controller.reportAdEvent(loadCallback.activity, loadCallback.positionId, loadCallback.title,
                loadCallback.pkgName, ut.ใ(new byte[0], new byte[0]), loadCallback.slotId, 2, "");
    }
}
