/*
 * Passes each result and its error code on to an optional delegate, then updates the shared
 * AdRetryState.retryDelay. A code 3 result whose error code equals a string from ut.ใ sets the
 * delay to 30000, or adds 5000 if it is already positive; any other result resets it to 0.
 */
package com.garbevik.ads;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;

public class RetryDelayCallback extends AdCallback {
    public final AdCallback delegate;

    public RetryDelayCallback(AdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void result(int result) {
        if (delegate != null) {
            delegate.mErrorCode = mErrorCode;
            delegate.result(result);
        }
        long nextDelay = 0L;
        if (result == 3
                && ut.ใ(new byte[]{}, new byte[]{}).equals(mErrorCode)) {
            nextDelay = 30000L;
            if (AdRetryState.retryDelay > 0L) {
                // The increment goes through AdRetryState.addDelay, and the return skips the reset
                // below.
                AdRetryState.addDelay(5000L);
                return;
            }
        }
        AdRetryState.retryDelay = nextDelay;
    }
}
