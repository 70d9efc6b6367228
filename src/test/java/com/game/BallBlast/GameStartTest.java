/*
 * Runs the app's start path under Robolectric. start() builds the launcher, accepts a consent
 * dialog if one is showing and drains the main looper. It then builds GameActivity from the intent
 * the launcher started and drains the looper again. The test checks the state this start leaves
 * behind and prints the decor view tree and the start's log lines.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.mi.StartActivity;
import com.bytedance.adsdk.p.p.p.ut;
import com.garbevik.ads.OnlineStartTimeHandler;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as a phone does and prints what the screen holds; the README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    /** From the launcher through the privacy consent into the game screen. */
    public static GameActivity start() {
        StartActivity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
        // getLatestDialog can be null when nothing was shown, hence the guard; pressing the
        // positive button accepts the consent.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the setup and the click posted; without it the launcher may not yet
        // have finished or started the game.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
        // getNextStartedActivity removes the intent from Robolectric's queue; GameActivity is
        // built from that intent so it gets the launcher's extras.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    @Test
    public void startsFromTheLauncherIntoTheGame() {
        GameActivity game = start();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // These read static fields rather than the activity, so they check what the start did
        // outside the view tree.
        assertTrue(ut.ץ);
        assertEquals(Constans.AppId, ut.oOo00O0o);
        assertTrue(OnlineStartTimeHandler.INSTANCE.startTime > 0);
        System.out.println("The screen:");
        print(game.getWindow().getDecorView(), "  ");
        System.out.println("What the start did:");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith("Ad") || item.tag.startsWith("Mi")) System.out.println("  " + item.tag + ": " + item.msg);
        }
    }

    /**
     * Prints depth first, each level two spaces deeper; a TextView adds its text in quotes, and
     * the sizes are the current width and height.
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
