package com.garbevik.ads;

import android.app.Activity;

/** Reports an ad event by ad type and result code. */
public class AdEventTracker {
    public static class Holder {
        public static final AdEventTracker instance = new AdEventTracker();
    }

    public void report(Activity activity, int type, int code) {
        TemplateAdController.report("event", type, code);
    }
}
