/*
 * Countdown that drives a host's status view. On each tick and at finish it cancels the host's
 * countDownTimer once the host is stopped. Otherwise, when time runs out and the host is not
 * dismissed, the view gets status 1 in mode 0 or status 2 in any other mode, both with a dark
 * background.
 */
package com.garbevik.ads;

import android.os.CountDownTimer;

public class StatusCountDownTimer extends CountDownTimer {
    public final CountdownHost owner;

    public StatusCountDownTimer(CountdownHost host,
                         long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = host;
    }

    @Override
    public void onFinish() {
        if (this.owner.stopped) {
            this.owner.countDownTimer.cancel();
            return;
        }
        if (!this.owner.dismissed) {
            if (this.owner.mode == 0) {
                this.owner.statusView.setStatus(1);
                this.owner.statusView.setDrawDarkBg(true);
            } else {
                this.owner.statusView.setStatus(2);
                this.owner.statusView.setDrawDarkBg(true);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.owner.stopped) {
            this.owner.countDownTimer.cancel();
        }
    }
}
