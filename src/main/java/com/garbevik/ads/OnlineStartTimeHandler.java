package com.garbevik.ads;

import android.os.SystemClock;

/** Run when the player has agreed to the privacy terms: keeps the time the game went online. */
public final class OnlineStartTimeHandler implements Runnable {
    public static final OnlineStartTimeHandler INSTANCE = new OnlineStartTimeHandler();
    public long startTime;

    @Override
    public void run() {
        startTime = SystemClock.elapsedRealtime();
    }
}
