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
        AdActionView bind = target;
        try {
            if (!TextUtils.isEmpty(bind.launchAppId) && !TextUtils.isEmpty(bind.launchPath)) {
                ut.ၷ(bind.getContext(), bind.launchAppId, bind.launchPath, bind.launchExtra);
            } else if (!TextUtils.isEmpty(bind.webUrl)) {
                if (bind.openExternally) {
                    Intent showIntent = new Intent(ut.ใ(new byte[]{}, new byte[]{}), Uri.parse(bind.webUrl));
                    showIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    bind.getContext().startActivity(showIntent);
                } else {
                    WebLauncher.open(bind.getContext(), bind.webUrl);
                }
            } else if (!TextUtils.isEmpty(bind.downloadUrl)) {
                DownloadLauncher.launch(bind.getContext(), bind.downloadUrl, bind.appPackage, bind.appName,
                        new DownloadCallback());
            } else {
                String linkUrl = bind.deepLink;
                if (TextUtils.isEmpty(linkUrl) && !TextUtils.isEmpty(bind.appPackage)) {
                    linkUrl = ut.ใ(new byte[]{}, new byte[]{}) + bind.appPackage;
                }
                if (!TextUtils.isEmpty(linkUrl)) {
                    Uri uri = Uri.parse(linkUrl);
                    Intent viewIntent = new Intent(ut.ใ(new byte[]{}, new byte[]{}), uri);
                    if (!TextUtils.isEmpty(bind.targetPackage)) {
                        viewIntent.setPackage(bind.targetPackage);
                    }
                    bind.getContext().startActivity(viewIntent);
                }
            }
            AdCompletionCallback callback = bind.completionCallback;
            if (callback != null) {
                callback.onComplete();
            }
        } catch (Throwable ignored) {
        }
    }
}
