package com.garbevik.ads;

import android.content.Context;
import android.os.CountDownTimer;

/** Owner of a countdown: its timer, the status view that shows the end, and the mode that picks the status. */
public class CountdownHost {
    public final StatusView statusView;
    public CountDownTimer countDownTimer;
    public boolean stopped;
    public boolean dismissed;
    public int mode;

    public CountdownHost(Context context) {
        statusView = new StatusView(context);
    }
}
