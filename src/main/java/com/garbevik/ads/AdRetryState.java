package com.garbevik.ads;

/** How long the next interstitial (retryDelay) and reward video (backoffDelay) load waits, in ms. */
public class AdRetryState {
    public static long retryDelay;
    public static long backoffDelay;

    public static void addDelay(long millis) {
        retryDelay += millis;
    }
}
