package com.garbevik.ads;

import android.view.View;

/** Closes the feed ad on screen. */
public class DefaultCloseListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        TemplateAdController.Holder.INSTANCE.refreshFeedState();
    }
}
