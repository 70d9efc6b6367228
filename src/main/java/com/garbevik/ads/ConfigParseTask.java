/*
 * Runs on the AdManager executor and saves a fetched config JSON under the handler's configKey.
 * Flags inside the JSON choose between the plain configStore and the cachedConfigStore. Any parse
 * or store failure is swallowed.
 */
package com.garbevik.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;

public class ConfigParseTask implements Runnable {
    public final ConfigResultHandler handler;
    public final String configJson;
    public ConfigParseTask(ConfigResultHandler handler, String configJson) {
        this.handler = handler;
        this.configJson = configJson;
    }

    @Override
    public void run() {
        try {
            // Empty or null input leaves both stores unchanged.
            if (TextUtils.isEmpty(configJson)) return;
            org.json.JSONObject json = new org.json.JSONObject(configJson);
            boolean switchA = json.optInt(ut.ใ(new byte[]{}, new byte[]{}), 0) == 1;
            // The second flag falls back to the first one, so when only the first flag is 1,
            // switchB is true and the cached path is taken.
            boolean switchB = json.optInt(ut.ใ(new byte[]{}, new byte[]{}), switchA ? 1 : 0) == 1;
            if (switchB) {
                // A positive expiry sets the cache's expire time, and two fields are removed
                // before the rest of the JSON is cached.
                long expMs = json.optLong(ut.ใ(new byte[]{}, new byte[]{}), 0L);
                if (expMs > 0) handler.adLoader.cachedConfigStore.setExpireTime(expMs);
                json.remove(ut.ใ(new byte[]{}, new byte[]{}));
                json.remove(ut.ใ(new byte[]{}, new byte[]{}));
                handler.adLoader.cachedConfigStore.put(handler.configKey, json.toString());
            } else {
                handler.adLoader.configStore.put(handler.configKey, configJson);
            }
        } catch (Throwable ignored) { }
    }
}
