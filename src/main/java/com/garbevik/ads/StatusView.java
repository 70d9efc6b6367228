package com.garbevik.ads;

import android.content.Context;
import android.view.View;

/** Shows a countdown's status, over a dark background when asked. */
public class StatusView extends View {
    public int status;

    public StatusView(Context context) {
        super(context);
    }

    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    public void setDrawDarkBg(boolean dark) {
        setBackgroundColor(dark ? 0x99000000 : 0);
    }
}
