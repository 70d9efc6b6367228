package com.wc.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebView;

/** Opens a web page inside the game, in a dialog. */
public class WebLauncher {
    public static void open(Context context, String url) {
        WebView webView = new WebView(context);
        webView.loadUrl(url);
        new AlertDialog.Builder(context).setView(webView).setPositiveButton(android.R.string.ok, null).show();
    }
}
