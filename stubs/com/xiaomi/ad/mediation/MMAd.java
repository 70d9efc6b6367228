// Stand-in for the Xiaomi ad mediation SDK's loaded ad: its position's config, its network and weight, and an
// expiry 30 minutes after the load.
package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class MMAd {
    public static final long EXPIRE_MILLIS = 30 * 60 * 1000L;
    private final MMAdConfig config;
    private final long loadedAt = SystemClock.elapsedRealtime();
    public boolean destroyed;

    protected MMAd(String positionId) {
        config = new MMAdConfig(positionId);
    }

    public MMAdConfig getConfig() {
        return config;
    }

    public String getDspName() {
        return "standin";
    }

    public int getWeight() {
        return 1;
    }

    public boolean isExpired() {
        return SystemClock.elapsedRealtime() - loadedAt > EXPIRE_MILLIS;
    }

    public void onDestroy() {
        destroyed = true;
    }

    /** Answers a load on the main thread, later, as the SDK does: an empty position id fails. */
    public static void answer(String positionId, Runnable loaded, ErrorListener failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (positionId == null || positionId.isEmpty()) {
                failed.onError(new MMAdError(MMAdError.LOAD_NO_POSITION_ID, "empty position id"));
            } else {
                loaded.run();
            }
        });
    }

    public interface ErrorListener {
        void onError(MMAdError error);
    }
}
