/*
 * UnitySplashSDK lays a full-screen splash image and a progress bar over the Unity player's view
 * and removes both 3 seconds later. onCreate takes the player from UnityPlayerActivity, shows the
 * image, adds the progress bar only if the image was created, and stores the callback. It then
 * posts a 3-second main-looper task that runs the callback and hides the splash. bgView being null
 * means no splash is up; show, progress-bar setup and hide all check it.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gamers.bfxw.mi.StringFog;
import com.unity3d.player.UnityPlayer;

public class UnitySplashSDK {
    public ImageView bgView = null;
    public UnityPlayer mUnityPlayer = null;
    public static UnitySplashSDK mInstance = null;
    public ProgressBar progressBar;
    public ICreateCallback callback;
    /**
     * Adds a 40 dp square bar centered in the player view. A negative bottom margin under center
     * gravity pushes it down by the gap: 200 dp in portrait and 120 dp in landscape. Views are
     * added directly, so this belongs on the UI thread.
     */
    public void SetProgressBar(Activity activity) {
        if (bgView == null) return;
        String tag = StringFog.decrypt(new byte[]{}, new byte[]{});
        String logMsgPrefix = StringFog.decrypt(new byte[]{}, new byte[]{});

        String className = activity.getLocalClassName();

        progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(false); // 设置进度条为确定模式

        FrameLayout.LayoutParams ProgressBarParams = new FrameLayout.LayoutParams(dpToPx(40), dpToPx(40));
        ProgressBarParams.gravity = Gravity.CENTER;

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Configuration cf = activity.getResources().getConfiguration();
        int bottomGap = dpToPx(200);
        if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 当前为横屏
            bottomGap = dpToPx(120);
        }
        ProgressBarParams.bottomMargin = -bottomGap;
        progressBar.setLayoutParams(ProgressBarParams);
        mUnityPlayer.addView(progressBar);
        mUnityPlayer.bringChildToFront(progressBar);
    }

    public static UnitySplashSDK getInstance() {
        if (mInstance == null) {
            synchronized (UnitySplashSDK.class) {
                if (mInstance == null) {
                    mInstance = new UnitySplashSDK();
                }
            }
        }
        return mInstance;
    }

    public interface ICreateCallback {
        public void created();
    }

    public void onCreate(Activity activity, ICreateCallback callback) {
        // The activity must be a UnityPlayerActivity, or the cast throws ClassCastException.
        mUnityPlayer = ((UnityPlayerActivity) activity).mUnityPlayer;
        onShowSplash();
        SetProgressBar(activity);
        this.callback = callback;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                // Callback exceptions are swallowed so that onHideSplash still runs afterwards.
                try {
                    if (callback != null) {
                        callback.created();
                    }
                } catch (Exception e) {

                }
                onHideSplash();
            }
        }, 3000);
    }

    private int dpToPx(int dp) {
        float density = UnityPlayer.currentActivity.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; for example, 40 dp at density 1.5 gives 60 + 0.5
        // = 60.5, which truncates to 60 px.
        return (int) (dp * density + 0.5f);
    }

    public void onHideSplash() {
        try {
            // No-op when no splash is up. The removal itself is deferred to the UI thread, where
            // bgView is cleared, and the progress bar is removed only if it still exists.
            if (bgView == null) return;
            String tag = StringFog.decrypt(new byte[]{}, new byte[]{});
            String logMsgPrefix = StringFog.decrypt(new byte[]{}, new byte[]{});
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    bgView.setVisibility(View.GONE);
                    mUnityPlayer.removeView(bgView);
                    bgView = null;

                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                        mUnityPlayer.removeView(progressBar);
                        progressBar = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onShowSplash() {
        // No-op if a splash is already showing. An identifier of 0 means the resource was not
        // found, so no splash is made and SetProgressBar later skips the bar too.
        if (bgView != null) return;
        try {
            int identifier = UnityPlayer.currentActivity.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
            if(identifier == 0) {
                return;
            }
            String tag = StringFog.decrypt(new byte[]{}, new byte[]{});
            String logMsgPrefix = StringFog.decrypt(new byte[]{}, new byte[]{});
            bgView = new ImageView(UnityPlayer.currentActivity);
            bgView.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
            bgView.setBackgroundResource(identifier);
            bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mUnityPlayer.addView(bgView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Brought to the front so the image sits above the player's own rendering child.
            mUnityPlayer.bringChildToFront(bgView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
