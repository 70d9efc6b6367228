// Stand-in for the Pangle full-screen video ad: showing it reports the show to its listener.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class TTFullScreenVideoAd {
    public FullScreenVideoAdInteractionListener listener;
    public Activity activity;
    public final Map<String, Object> mediaExtraInfo = new HashMap<>();

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows no video, unlike Pangle's; it only keeps the activity and calls onAdShow at once.
     */
    public void showFullScreenVideoAd(Activity activity) {
        this.activity = activity;
        if (listener != null) listener.onAdShow();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
