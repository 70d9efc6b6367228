package com.android.mi;

/** Told whether a reward video earned the player its reward. */
public interface MiAdCallback {
    void onSuccess();

    void onFailed();
}
