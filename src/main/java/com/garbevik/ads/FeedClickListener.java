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
        FeedAdLoadCallback c = loadCallback;
        c.controller.refreshFeedState();
        c.controller.clearFeedAds();
        TemplateAdController.notifyCallback(c.controller, c.callback, 2);
        c.controller.reportAdEvent(c.activity, c.positionId, c.title, c.pkgName,
                ut.ใ(new byte[0], new byte[0]), c.slotId, 2, "");
    }
}
