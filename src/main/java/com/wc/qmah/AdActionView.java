/*
 * Makes a white-on-blue, centred text button labelled from the ad_action string. The public fields
 * hold the targets a click may open and start empty. Each click creates a new AdClickRunnable over
 * this view and runs it immediately on the clicking thread.
 */
package com.wc.qmah;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.game.BallBlast.R;
import com.garbevik.ads.AdClickRunnable;
import com.garbevik.ads.AdCompletionCallback;

/** An ad's action button: a click opens its target (mini program, web page, download or app link). */
public class AdActionView extends TextView {
    public String launchAppId;
    public String launchPath;
    public String launchExtra;
    public String webUrl;
    public boolean openExternally;
    public String downloadUrl;
    public String appPackage;
    public String appName;
    public String deepLink;
    public String targetPackage;
    public AdCompletionCallback completionCallback;

    public AdActionView(Context context) {
        super(context);
        setText(R.string.ad_action);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(30, 110, 220));
        setGravity(Gravity.CENTER);
        setTextSize(10);
        setOnClickListener(view -> new AdClickRunnable(this).run());
    }
}
