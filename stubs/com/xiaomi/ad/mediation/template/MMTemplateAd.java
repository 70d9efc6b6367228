// Stand-in for the Xiaomi ad mediation SDK's template ad: only its listener type.
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);
    }
}
