package com.garbevik.ads;

import android.view.View;

import com.feedui.widget.FeedAdContainer;

/** Closes the floating feed ad whose container holds the clicked close button. */
public class ContainerClickListener implements View.OnClickListener {
    public final FeedAdContainer container;

    public ContainerClickListener(FeedAdContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        TemplateAdController controller = TemplateAdController.Holder.INSTANCE;
        controller.releaseAdContainer();
        controller.refreshView(container);
        controller.clearFeedAds();
    }
}
