package com.garbevik.ads;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/** Base of the Pangle full-screen video load listeners, for the placement that was loaded. */
public abstract class FullScreenVideoLoadListener {
    public String placementId;

    public abstract void onError(int code, String message);

    public abstract void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

    public abstract void onFullScreenVideoCached();

    public abstract void onFullScreenVideoCached(TTFullScreenVideoAd ad);
}
