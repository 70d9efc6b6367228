package com.garbevik.ads;

/** The download that an ad click started: its DownloadManager id. */
public class DownloadCallback {
    public long downloadId = -1;
}
