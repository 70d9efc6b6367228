/*
 * Runnable that passes its stored key string to the callback's onResult; the callback must be
 * non-null when this runs.
 */
package com.garbevik.ads;

public class ConfigResultTask implements Runnable {
    public final com.android.support.sdk.Gs.ConfigCallback callback;
    public final String key;
    public ConfigResultTask(com.android.support.sdk.Gs.ConfigCallback cb, String k) {
        this.callback = cb; this.key = k;
    }

    @Override
    public void run() {
        callback.onResult(key);
    }
}
