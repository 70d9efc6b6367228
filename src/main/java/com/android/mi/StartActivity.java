/*
 * Gates the game on privacy consent. If the "agreed" flag is already set in the "privacy"
 * preferences, it starts at once; otherwise it shows a dialog that cannot be cancelled. Agreeing
 * stores the flag and starts the game, and declining only finishes the activity. Starting runs
 * whichever of the two static callbacks are set, then finishes.
 */
package com.android.mi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.game.BallBlast.R;

/** The launcher: asks the player's consent to the privacy terms once (remembered), then starts the game. */
public class StartActivity extends Activity {
    public static Runnable sUserAgreedPrivacyCallback;
    public static Runnable onlineStartTimeCallback;
    public static final String PREFERENCES = "privacy";
    public static final String AGREED = "agreed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        if (preferences.getBoolean(AGREED, false)) {
            start();
            return;
        }
        // Not cancelable, so the back key or a tap outside cannot dismiss the dialog without a
        // choice.
        new AlertDialog.Builder(this).setTitle(R.string.privacy_title).setMessage(R.string.privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, (dialog, which) -> {
                    // apply() writes to disk asynchronously, but the flag is visible in memory at
                    // once, so a later onCreate skips the dialog.
                    preferences.edit().putBoolean(AGREED, true).apply();
                    start();
                })
                .setNegativeButton(R.string.decline, (dialog, which) -> finish())
                .show();
    }

    private void start() {
        // Each static callback is null-checked, and start still finishes when neither is set.
        if (sUserAgreedPrivacyCallback != null) sUserAgreedPrivacyCallback.run();
        if (onlineStartTimeCallback != null) onlineStartTimeCallback.run();
        finish();
    }
}
