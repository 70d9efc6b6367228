// Stand-in for the Xiaomi ad mediation SDK's splash ad: a load shows it, and it is dismissed after 3 s.
package com.xiaomi.ad.mediation.splashad;

import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    private final String positionId;

    public MMAdSplash(String positionId) {
        this.positionId = positionId;
    }

    public void load(SplashAdInteractionListener listener) {
        MMAd.answer(positionId, () -> {
            listener.onAdShow();
            new Handler(Looper.getMainLooper()).postDelayed(listener::onAdDismissed, 3000);
        }, listener::onError);
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
