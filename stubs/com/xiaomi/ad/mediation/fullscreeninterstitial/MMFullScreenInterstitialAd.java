// Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial ad: showing it on an activity reports the
// show; the rest of its events come from whoever plays the viewer.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAd;

public class MMFullScreenInterstitialAd extends MMAd {
    public FullScreenInterstitialAdInteractionListener interactionListener;
    public Activity activity;

    public MMFullScreenInterstitialAd(String positionId) {
        super(positionId);
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void showAd(Activity activity) {
        this.activity = activity;
        if (interactionListener != null) interactionListener.onAdShown(this);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }
}
