/*
 * Pairs a callback with a result code so the pair can be posted to a Handler and delivered later,
 * as AdManager.dispatchResult does.
 */
package com.garbevik.ads;

import com.android.gs.mi.AdCallback;

/** Hands a result code to a callback. */
public class AdCallbackRunnable implements Runnable {
    public final AdCallback callback;
    public final int code;

    public AdCallbackRunnable(AdCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        callback.result(code);
    }
}
