/*
 * UnityPlayerActivity hosts a UnityPlayer as its content view and forwards configuration, focus,
 * memory, touch, motion and most key events to it. Its pause, resume and destroy callbacks also
 * drive BackgroundMusic, and music starts when the splash hides. The back key goes to a
 * double-press exit: the first press shows a toast, and a second press within 2 seconds finishes
 * the activity. onCreate also looks up two UnityPlayer methods by name via reflection and calls
 * them from onStart and onStop when they are found.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.mi.MiActivity;
import com.garbevik.ads.SplashListenerDefaults;
import com.gamers.bfxw.mi.StringFog;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class UnityPlayerActivity extends MiActivity implements SplashScreen.SplashListener, IUnityPlayerLifecycleEvents {

    /**
     * Public because UnitySplashSDK reaches the player through a cast to this activity.
     */
    public UnityPlayer mUnityPlayer;
    /**
     * Elapsed real time of the last back press that did not exit; starting at 0 means the first
     * press is compared against the time since boot.
     */
    private long exitTime = 0;
    private Method startMethod;
    private Method stopMethod;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to the player. Any back-key event other than
        // ACTION_UP starts the exit flow and is not passed to super; back-key up events fall
        // through to super.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK &&event.getAction() != KeyEvent.ACTION_UP) {
            AD_QuitGame();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        AD_QuitGame();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this runs before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.RGBX_8888);

        // The command-line extra goes through updateUnityCommandLineArguments and is written back
        // to the intent before the UnityPlayer is constructed.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{})));
        getIntent().putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), cmdLine);

        mUnityPlayer = new UnityPlayer(this,this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // The listener is set on the singleton before attach because attach's fallback path calls
        // onShow synchronously. It is then set again on the same instance that attach returns.
        SplashScreen.getInstance().setSplashListener(this);
        SplashScreen.attach(this).setSplashListener(this);

        // The scan stops once both methods are found. A method that is absent leaves its field
        // null, and onStart or onStop then skip the call.
        Method[] declaredMethods = UnityPlayer.class.getDeclaredMethods();
        for (Method m : declaredMethods) {
            // 判断方法名
            if (m.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                startMethod = m;
            } else if (m.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                stopMethod = m;
            }
            if (startMethod != null && stopMethod != null) {
                break;
            }
        }
    }

    /**
     * Identity here; because it is public it can be overridden to rewrite the arguments before
     * Unity sees them.
     */
    public String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    public void onDestroy() {
        BackgroundMusic.getInstance(this).end();
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        }
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replacing the intent makes later getIntent calls return the newest launch intent.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        BackgroundMusic.getInstance(this).pauseBackgroundMusic();
        mUnityPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        BackgroundMusic.getInstance(this).resumeBackgroundMusic();
        mUnityPlayer.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (startMethod != null)
            try {
                // Invoked with no arguments; any failure, including a method that expects
                // parameters, is swallowed.
                startMethod.invoke(mUnityPlayer);
            } catch (Throwable ignored) {}
    }

    @Override
    public void onStop() {
        super.onStop();
        if (stopMethod != null)
            try {
                stopMethod.invoke(mUnityPlayer);
            } catch (Throwable ignored) {}
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only the critical running level is forwarded, not every trim level.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onUnityPlayerQuitted() {
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // When Unity unloads, the task is moved to the back instead of the activity finishing.
        moveTaskToBack(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public void startActivity(Intent intent) {
        if (intent.getAction() != null) {
            String tag = StringFog.decrypt(new byte[]{}, new byte[]{});
            String logMsgPrefix = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            String tag=StringFog.decrypt(new byte[]{}, new byte[]{});
            String logMsgPrefix=StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        super.startActivity(intent);
    }

    /**
     * 闪屏展示
     */
    @Override
    public void onSplashShow() {
        SplashListenerDefaults.onSplashShow(this);
    }

    /**
     * 闪屏关闭
     */
    @Override
    public void onSplashHide() {
        BackgroundMusic.getInstance(this).play();
    }

    /**
     * 双击退出
     */
    private boolean doubleClickExit(Activity activity) {
        // Example: a press at 10000 ms sets exitTime to 10000 and returns false, so a toast is
        // shown; a press at 11500 gives a difference of 1500 ≤ 2000 and returns true. A press
        // after more than 2000 ms restarts the window.
        if ((SystemClock.elapsedRealtime() - exitTime) > 2000) {
            exitTime = SystemClock.elapsedRealtime();
            return false;
        } else {
            return true;
        }
    }

    public void AD_QuitGame() {
        try {
            // Runs on the UI thread because both the Toast and finish touch the activity; any
            // exception from posting is swallowed.
            UnityPlayerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (doubleClickExit(UnityPlayerActivity.this)) {
                        UnityPlayerActivity.this.finish();
                    } else {
                        Toast.makeText(UnityPlayerActivity.this, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }
}
