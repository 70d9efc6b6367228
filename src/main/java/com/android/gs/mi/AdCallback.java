package com.android.gs.mi;

/**
 * A callback of the ad layer, told each result of an ad: 1 shown, 2 closed, 3 failed, 4 clicked, 5 video complete,
 * 6 rewarded, 8 not rewarded; mErrorCode is the ad network's code of a failure.
 */
public abstract class AdCallback {
    public String mErrorCode;

    public abstract void result(int code);
}
