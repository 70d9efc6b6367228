/*
 * Wraps a full-screen interstitial's interaction listener so that each of its six callbacks
 * reaches the wrapped listener on the main thread. Every override captures its arguments in a
 * lambda and hands it to post, which passes it to the shared controller's runOnMainThread. A call
 * made on the main thread runs at once. A call from any other thread is queued on the main looper,
 * so events are delivered in the order they were posted.
 */
package com.garbevik.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/** Hands a full-screen ad's events on to its listener on the main thread. */
public class InteractionWrapper implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener;

    public InteractionWrapper(MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    private void post(Runnable task) {
        TemplateAdController.Holder.INSTANCE.runOnMainThread(task);
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        post(() -> listener.onAdShown(ad));
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        post(() -> listener.onAdClicked(ad));
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        post(() -> listener.onAdClosed(ad));
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage) {
        post(() -> listener.onAdRenderFail(ad, errorCode, errorMessage));
    }

    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        post(() -> listener.onAdVideoComplete(ad));
    }

    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
        post(() -> listener.onAdVideoSkipped(ad));
    }
}
