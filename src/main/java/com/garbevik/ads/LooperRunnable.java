/*
 * Runs Looper.loop forever on the calling thread, starting it again after any Throwable so the
 * message loop keeps running; it needs a Looper already prepared on that thread and never returns.
 */
package com.garbevik.ads;

import android.os.Looper;

public class LooperRunnable implements Runnable {
    public final LooperOwner owner;

    public LooperRunnable(LooperOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable t) {
                // swallow the failure and restart the loop
            }
        }
    }
}
