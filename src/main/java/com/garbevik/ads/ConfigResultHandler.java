/*
 * Receives a config result and hands it at once to the wrapped callback. It then queues a
 * ConfigParseTask on the AdManager executor to store the raw result.
 */
package com.garbevik.ads;

import android.text.TextUtils;

public class ConfigResultHandler implements com.android.support.sdk.Gs.ConfigCallback {
    public final AdManager adLoader;
    public final com.android.support.sdk.Gs.ConfigCallback callback;
    public final String configKey;
    public ConfigResultHandler(AdManager al, com.android.support.sdk.Gs.ConfigCallback cb, String key) {
        this.adLoader = al; this.callback = cb; this.configKey = key;
    }

    @Override
    public void onResult(String result) {
        if (callback != null) {
            // An empty result falls back to the value last saved in configStore under configKey.
            String toReturn = TextUtils.isEmpty(result) ? adLoader.configStore.get(configKey) : result;
            callback.onResult(toReturn);
        }
        adLoader.executor.execute(new ConfigParseTask(this, result));
    }
}
