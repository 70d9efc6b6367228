// Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial loader.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Load passes MMAd.answer one callback delivering a new ad, one forwarding the error.
 */
public class MMAdFullScreenInterstitial {
    private final String positionId;

    public MMAdFullScreenInterstitial(String positionId) {
        this.positionId = positionId;
    }

    public void load(FullScreenInterstitialAdListener listener) {
        MMAd.answer(positionId, () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(positionId)),
                listener::onFullScreenInterstitialAdLoadError);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
