/*
 * Base type joining AdListenerBase with the full-screen interstitial listener interface;
 * subclasses supply the callbacks.
 */
package com.garbevik.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

public abstract class AbstractFullScreenAd
        extends AdListenerBase
        implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {

}
