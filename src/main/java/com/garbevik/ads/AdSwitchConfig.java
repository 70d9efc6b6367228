/*
 * Reads boolean switches from the controller's config JSON; a missing key reads as false.
 */
package com.garbevik.ads;

/** Switches of the ad config. */
public class AdSwitchConfig {
    public static boolean isClickTrackEnabled() {
        return TemplateAdController.Holder.INSTANCE.config.optBoolean("isClickTrackEnabled");
    }

    public static boolean useSmallCloseButton() {
        return TemplateAdController.Holder.INSTANCE.config.optBoolean("useSmallCloseButton");
    }
}
