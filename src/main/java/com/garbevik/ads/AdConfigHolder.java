package com.garbevik.ads;

/** Whether the ad config turns bidding on ("enabled"). */
public class AdConfigHolder {
    private static final AdConfigHolder instance = new AdConfigHolder();
    public boolean enabled;

    public static AdConfigHolder getInstance() {
        return instance;
    }
}
