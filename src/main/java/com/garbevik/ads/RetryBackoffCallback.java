/*
 * Passes each result and its error code on to an optional delegate, then updates the shared
 * AdRetryState.backoffDelay. A code 3 result whose error code equals a string from ut.ใ sets the
 * delay to 30000, or adds 5000 if it is already positive; every other result resets it to 0. Three
 * such failures in a row give 30000, 35000 and then 40000.
 */
package com.garbevik.ads;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;

public class RetryBackoffCallback extends AdCallback {
    public final AdCallback delegate;

    public RetryBackoffCallback(AdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void result(int result) {
        if (delegate != null) {
            // The error code is copied before result is called so the delegate can read it there.
            delegate.mErrorCode = mErrorCode;
            delegate.result(result);
        }
        long nextBackoff = 0L;
        if (result == 3
                && ut.ใ(new byte[]{}, new byte[]{}).equals(mErrorCode)) {
            nextBackoff = 30000L;
            if (AdRetryState.backoffDelay > 0L) {
                AdRetryState.backoffDelay = AdRetryState.backoffDelay + 5000L;
                return;
            }
        }
        AdRetryState.backoffDelay = nextBackoff;
    }
}
