package com.game.BallBlast;

/** Told whether a reward video earned the player its reward. */
public interface MyAdCallback {
    void onSuccess();

    void onFailed();
}
