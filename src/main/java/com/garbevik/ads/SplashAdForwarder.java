/*
 * Wraps a splash-ad interaction listener from the Xiaomi mediation SDK. Each callback is re-posted
 * through TemplateAdController's runOnMainThread before it reaches the delegate, so the delegate's
 * handlers run wherever that controller dispatches them.
 */
package com.garbevik.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashAdForwarder implements MMAdSplash.SplashAdInteractionListener {
    /**
     * Public and mutable; each runnable reads it only when it runs, so setting it to null in
     * between drops the pending event.
     */
    public MMAdSplash.SplashAdInteractionListener delegate;
    public SplashAdForwarder(MMAdSplash.SplashAdInteractionListener del) {
        this.delegate = del;
    }
    @Override
    public void onAdShow() {
        TemplateAdController.Holder.INSTANCE.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) delegate.onAdShow();
            }
        });
    }
    @Override
    public void onAdClicked() {
        TemplateAdController.Holder.INSTANCE.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) delegate.onAdClicked();
            }
        });
    }
    @Override
    public void onAdSkip() {
        TemplateAdController.Holder.INSTANCE.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) delegate.onAdSkip();
            }
        });
    }
    @Override
    public void onAdDismissed() {
        TemplateAdController.Holder.INSTANCE.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) delegate.onAdDismissed();
            }
        });
    }
    @Override
    public void onError(final MMAdError error) {
        TemplateAdController.Holder.INSTANCE.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) delegate.onError(error);
            }
        });
    }
}
