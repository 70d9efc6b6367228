/*
 * Startup listener for GDTAdSdk: on success it writes appId into one static field, calls
 * AdManager.getInstance, then sets a boolean static. Failure is ignored.
 */
package com.garbevik.ads;

import com.bytedance.adsdk.p.p.p.ut;
import com.qq.e.comm.managers.GDTAdSdk;

public class SdkStartListener implements GDTAdSdk.OnStartListener {
    public final String appId;
    @Override
    public void onStartSuccess() {
        ut.oOo00O0o = this.appId;
        AdManager.getInstance();
        ut.ץ = true;
    }

    @Override
    public void onStartFailed(Exception e) {

    }

    public SdkStartListener(String appId) {
        this.appId = appId;
    }
}
