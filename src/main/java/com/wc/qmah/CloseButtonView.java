/*
 * Makes a dark-grey button with centred white text at size 5, labelled from the close string. It
 * sets no click listener, so the code that adds it must attach one.
 */
package com.wc.qmah;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.game.BallBlast.R;

/** An ad's close button. */
public class CloseButtonView extends TextView {
    public CloseButtonView(Context context) {
        super(context);
        setText(R.string.close);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        setTextSize(5);
    }
}
