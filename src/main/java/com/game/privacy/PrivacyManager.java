/*
 * Adds a small, mostly opaque "privacy" button to the top-right of an activity's content. Tapping
 * it shows the privacy terms in a dialog with an OK button.
 */
package com.game.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.game.BallBlast.R;

/** The privacy terms on the game screen: a small floating button that shows them. */
public class PrivacyManager {
    /**
     * A single instance, created eagerly when the class loads.
     */
    private static final PrivacyManager instance = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return instance;
    }

    public void showFloatPrivacy(Activity activity) {
        Button button = new Button(activity);
        button.setText(R.string.privacy);
        button.setTextSize(10);
        button.setTextColor(Color.WHITE);
        // An alpha of 200 out of 255 gives a dark grey that is mostly opaque.
        button.setBackgroundColor(Color.argb(200, 60, 60, 60));
        button.setOnClickListener(view -> new AlertDialog.Builder(activity).setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_message).setPositiveButton(android.R.string.ok, null).show());
        // addContentView lays the button over the existing content. Each call adds another button,
        // so call this once per activity.
        activity.addContentView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
