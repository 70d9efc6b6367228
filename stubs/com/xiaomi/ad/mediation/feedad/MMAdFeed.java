// Stand-in for the Xiaomi ad mediation SDK's feed ad loader.
package com.xiaomi.ad.mediation.feedad;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    private final String positionId;

    public MMAdFeed(String positionId) {
        this.positionId = positionId;
    }

    /**
     * Any non-empty id loads one ad; the SDK's network load can fail.
     */
    public void load(FeedAdListener listener) {
        MMAd.answer(positionId, () -> listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(positionId))),
                listener::onFeedAdLoadError);
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }
}
