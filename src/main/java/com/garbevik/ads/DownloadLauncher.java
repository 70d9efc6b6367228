/*
 * Enqueues a download of an ad's app with the system DownloadManager and stores the returned id in
 * the callback.
 */
package com.garbevik.ads;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/** Starts the download of an ad's app through the system's DownloadManager. */
public class DownloadLauncher {
    public static void launch(Context context, String url, String packageName, String appName,
            DownloadCallback callback) {
        // The notification shows the app name as its title and the package as its description, and
        // it stays after the download completes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)).setTitle(appName)
                .setDescription(packageName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // enqueue returns the id used later to query or cancel the download; callback must be
        // non-null.
        callback.downloadId = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
