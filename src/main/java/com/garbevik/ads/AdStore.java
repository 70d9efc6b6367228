package com.garbevik.ads;

import android.os.SystemClock;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A store of the ad layer: the ad config (applied to the controller as it is put), or impression counts. */
public class AdStore {
    private final Map<String, String> values = Collections.synchronizedMap(new HashMap<>());
    private long expireAt = Long.MAX_VALUE;

    public String get(String key) {
        return SystemClock.elapsedRealtime() > expireAt ? null : values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
        TemplateAdController.Holder.INSTANCE.applyConfig(value);
    }

    /** What is put from now on reads as absent once this many milliseconds have passed. */
    public void setExpireTime(long millis) {
        expireAt = SystemClock.elapsedRealtime() + millis;
    }

    public void record(String key) {
        values.merge(key, "1", (count, one) -> String.valueOf(Integer.parseInt(count) + 1));
    }
}
