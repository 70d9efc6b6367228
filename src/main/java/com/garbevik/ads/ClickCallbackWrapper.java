/*
 * Wraps a feed-ad interaction listener. Each of the four events is handed to the controller's
 * runOnMainThread, which then calls the wrapped listener with the same arguments.
 */
package com.garbevik.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** Hands a feed ad's events on to its listener on the main thread. */
public class ClickCallbackWrapper implements MMFeedAd.FeedAdInteractionListener {
    public final MMFeedAd.FeedAdInteractionListener listener;

    public ClickCallbackWrapper(MMFeedAd.FeedAdInteractionListener listener) {
        this.listener = listener;
    }

    private void post(Runnable task) {
        TemplateAdController.Holder.INSTANCE.runOnMainThread(task);
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        post(() -> listener.onAdClicked(ad));
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        post(() -> listener.onAdShown(ad));
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        post(() -> listener.onAdError(ad, error));
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        post(() -> listener.onAdClosed(ad));
    }
}
