package com.garbevik.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

/** Base of the Xiaomi load listeners: the position id that the load asked for; feed loads go to feed listeners. */
public abstract class AdListenerBase implements MMAdFeed.FeedAdListener {
    public String defaultPositionId;

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> ads) {
    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
    }
}
