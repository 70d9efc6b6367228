/*
 * Logs a "splashShow" report that names the listener's simple class name, under the controller's
 * log tag.
 */
package com.garbevik.ads;

import com.game.BallBlast.SplashScreen;

/** The default bodies of SplashScreen.SplashListener. */
public final class SplashListenerDefaults {
    public static void onSplashShow(SplashScreen.SplashListener listener) {
        TemplateAdController.report("splashShow", listener.getClass().getSimpleName());
    }
}
