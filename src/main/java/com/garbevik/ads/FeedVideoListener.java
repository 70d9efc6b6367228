package com.garbevik.ads;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** The video listener that the feed ads register with. */
public class FeedVideoListener implements MMFeedAd.FeedAdVideoListener {
}
