package com.garbevik.ads;

import com.android.gs.mi.AdCallback;

public class ResultCallbackWrapper extends AdCallback {
    public final AdCallback callback;
    public boolean finished = false;
    public boolean completed = false;

    public ResultCallbackWrapper(AdCallback inner) {
        callback = inner;
    }

    // Forwards results, adding a single 6 after 1 or a single 8 after 3 or 7
    @Override public void result(int code) {
        try {
            if (callback == null) return;
            if (6 == code) {
                if (!finished) { finished = true; completed = true;
                    callback.result(code); }
            } else {
                callback.result(code);
            }
            if (1 == code) {
                if (!finished) { finished = true; completed = true;
                    callback.result(6); }
            } else if (4 != code
                    && (3 == code || 7 == code)
                    && !completed) {
                finished = true; completed = true;
                callback.result(8);
            }
        } catch (Throwable ignored) {}
    }
}
