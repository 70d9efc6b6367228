/*
 * Runs the click action for an AdActionView, picking one route by which of its fields are
 * non-empty: an app launch pair, then a web URL, then a download URL, and last a deep link or a
 * link built from the package name. The checks run in that fixed order, so a view with both a web
 * URL and a download URL opens only the web URL. The view's completion callback runs after
 * whichever route was taken, even one that did nothing. Any Throwable is discarded, so a failed
 * launch also skips the callback.
 */
package com.garbevik.ads;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;
import com.wc.qmah.AdActionView;
import com.wc.ui.WebLauncher;

public class AdClickRunnable implements Runnable {
    public final AdActionView target;

    public AdClickRunnable(AdActionView target) {
        this.target = target;
    }

    @Override
    public void run() {
        try {
            // The app id and the path must both be non-empty; an id on its own falls through to
            // the later branches.
            if (!TextUtils.isEmpty(target.launchAppId) && !TextUtils.isEmpty(target.launchPath)) {
                ut.ၷ(target.getContext(), target.launchAppId, target.launchPath, target.launchExtra);
            } else if (!TextUtils.isEmpty(target.webUrl)) {
                if (target.openExternally) {
                    Intent showIntent = new Intent(ut.ใ(new byte[]{}, new byte[]{}), Uri.parse(target.webUrl));
                    // NEW_TASK lets startActivity work from a Context that is not an Activity, and
                    // SINGLE_TOP avoids stacking a second copy when the target is already on top.
                    showIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    target.getContext().startActivity(showIntent);
                } else {
                    WebLauncher.open(target.getContext(), target.webUrl);
                }
            } else if (!TextUtils.isEmpty(target.downloadUrl)) {
                DownloadLauncher.launch(target.getContext(), target.downloadUrl, target.appPackage, target.appName,
                        new DownloadCallback());
            } else {
                String linkUrl = target.deepLink;
                if (TextUtils.isEmpty(linkUrl) && !TextUtils.isEmpty(target.appPackage)) {
                    // With no deep link, a link is formed by putting a string from ut.ใ in front
                    // of the package name.
                    linkUrl = ut.ใ(new byte[]{}, new byte[]{}) + target.appPackage;
                }
                if (!TextUtils.isEmpty(linkUrl)) {
                    Uri uri = Uri.parse(linkUrl);
                    Intent viewIntent = new Intent(ut.ใ(new byte[]{}, new byte[]{}), uri);
                    // Restricting the intent to targetPackage stops the system from resolving it
                    // to other handlers.
                    if (!TextUtils.isEmpty(target.targetPackage)) {
                        viewIntent.setPackage(target.targetPackage);
                    }
                    target.getContext().startActivity(viewIntent);
                }
            }
            // Reached after every branch, even when no link could be formed.
            AdCompletionCallback callback = target.completionCallback;
            if (callback != null) {
                callback.onComplete();
            }
        } catch (Throwable ignored) {
        }
    }
}
