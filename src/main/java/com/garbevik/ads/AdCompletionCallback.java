package com.garbevik.ads;

/** Told when an ad's click action has been carried out. */
public interface AdCompletionCallback {
    void onComplete();
}
