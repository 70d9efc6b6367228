/*
 * Hosts the Unity game and connects it to the ad SDK. onCreate starts a timer that sends a Unity
 * message on the UI thread every 100 ms, beginning one second after creation. It then writes a
 * flag into package-named SharedPreferences, lets GameSdk show the privacy prompt and splash ad,
 * and starts UnitySplashSDK. onDestroy cancels the timer, and AD_QuitGame and showInterstitial
 * forward to GameSdk.
 */
package com.game.BallBlast;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import com.gamers.bfxw.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class GameActivity  extends UnityPlayerActivity {
    private Timer timer;

    @Override
    public void AD_QuitGame() {
        GameSdk.exit(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        TimerTask timeTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread, so each UnitySendMessage is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        UnityPlayer.UnitySendMessage(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                    }
                });
            }
        };
        timer = new Timer();
        // First run after 1000 ms, then repeated with a 100 ms delay between runs until cancelled.
        timer.schedule(timeTask, 1000,100);

        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
            String packageName = info.packageName;
            SharedPreferences.Editor editor = this.getSharedPreferences(packageName + StringFog.decrypt(new byte[]{},
                    new byte[]{}), MODE_PRIVATE).edit();
            {
                editor.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                editor.commit();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        GameSdk.activityOnCreate(this);
        UnitySplashSDK.getInstance().onCreate(this, null);

    }

    @Override
    public void onDestroy() {
        // Cancelling here stops the repeating task from posting messages after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    public void showInterstitial(){
        StringFog.decrypt(new byte[]{},
                new byte[]{});
        StringFog.decrypt(new byte[]{},
                new byte[]{});
        GameSdk.showInterstitial();
    }
}
