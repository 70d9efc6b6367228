/*
 * Loading covers the current activity's window with a full-screen overlay that holds a spinning
 * progress bar and a text label, and pauses the Unity player while the overlay is up. The overlay
 * comes down again either after a timeout or when hide is called, and the player is then resumed.
 * A lazily created single instance finds the activity's UnityPlayer by reflection in its
 * constructor. show() builds the overlay on the UI thread and arms a timeout on a main-looper
 * handler; hide(boolean), the timeout task and observe() all end in hideLoadingView. The shared
 * state is loadingView, which is null whenever no overlay is attached.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gamers.bfxw.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

/**
 *  外观进度条
 */
public class Loading {

    /**
     * Monitor for the double-checked creation in getInstance.
     */
    private static final Object LOCKER = new Object();
    @SuppressLint("StaticFieldLeak")
    private static Loading instance;

    /**
     * Found by reflection in the constructor; if the lookup fails it stays null, show() then
     * returns without doing anything, and hideLoadingView skips resuming the player and removing
     * the view.
     */
    private UnityPlayer mUnityPlayer;

    private FrameLayout loadingView;
    /**
     * Bound to the main looper so delayTask runs on the UI thread, where views may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Timeout action that removes the overlay and resumes the player; each timeout() call
     * reschedules it and hide(boolean) cancels it.
     */
    private final Runnable delayTask = new Runnable() {
        @Override
        public void run() {
            hideLoadingView(true);
        }
    };

    /**
     * Walks up the current activity's class chain until a class with a fixed name is found, then
     * reads that class's declared player field. If no class matches, activityClass ends as null
     * and getDeclaredField throws NullPointerException, which is caught, so mUnityPlayer stays
     * null.
     */
    public Loading() {
        Class<?> activityClass=UnityPlayer.currentActivity.getClass();
        try {
            while (Objects.nonNull(activityClass)) {
                if (activityClass.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                    break;
                activityClass = activityClass.getSuperclass();
            }
            Field mUnityPlayerField = activityClass.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            mUnityPlayerField.setAccessible(true);
            mUnityPlayer = (UnityPlayer) mUnityPlayerField.get(UnityPlayer.currentActivity);
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException e) {
        }
    }

    private void createLoadingView() {
        // The player stays paused for as long as the overlay exists; only hideLoadingView(true)
        // resumes it.
        mUnityPlayer.pause();
        loadingView = new FrameLayout(UnityPlayer.currentActivity);
        loadingView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        loadingView.setBackgroundColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.transparent));

        ProgressBar progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true); // 设置进度条为不确定模式，意味着进度条会一直转动
        int resId = UnityPlayer.currentActivity.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
        // getIdentifier returns 0 when no resource matches, so the platform's default spinner
        // drawable is kept.
        if (resId > 0)
            progressBar.setIndeterminateDrawable(UnityPlayer.currentActivity.getResources().getDrawable(resId)); // 设置自定义动画资源
        FrameLayout.LayoutParams ProgressBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ProgressBarParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(ProgressBarParams);
        loadingView.addView(progressBar);

        TextView textView = new TextView(UnityPlayer.currentActivity);
        textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{})); // 设置文本
        textView.setTextColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.white)); // 设置文本颜色
        textView.setTextSize(18); // 设置文本字体大小
        FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.gravity = Gravity.CENTER;
        // Both children are centered, so the 80 px top margin moves the label 80 px below the
        // spinner's center.
        textViewParams.setMargins(0, 80, 0, 0);
        textView.setLayoutParams(textViewParams);
        loadingView.addView(textView);

        // A clickable overlay takes the touches, so taps do not reach the game view beneath it.
        loadingView.setClickable(true);
        loadingView.setVisibility(View.VISIBLE);
        decorView().addView(loadingView);

    }

    private ViewGroup decorView() {
        return (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
    }

    public static Loading getInstance() {
        if (Objects.isNull(instance))
            synchronized (LOCKER) {
                if (Objects.isNull(instance))
                    instance = new Loading();
            }
        return instance;
    }

    /**
     * Synchronized, and the null check makes a second call a no-op. loadingView is cleared even
     * when the player is null, but the view is only detached from the decor view when a player
     * exists.
     */
    private synchronized void hideLoadingView(boolean resume) {
        if (Objects.isNull(loadingView))
            return;
        loadingView.setVisibility(View.GONE);
        if (Objects.nonNull(mUnityPlayer)) {
            if (resume)
                mUnityPlayer.resume();
            decorView().removeView(loadingView);
        }
        loadingView = null;
    }

    public void hide() {
        hide(true);
    }

    /**
     * Returns false only when the decor view is null. The listener replaces any hierarchy listener
     * already set on the decor view. On the first child added it removes itself and hides with
     * resume, so it acts at most once; removals do nothing.
     */
    public boolean observe() {
        ViewGroup rootView = (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
        if (Objects.isNull(rootView))
            return false;
        rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
                String logMsgPrefix = StringFog.decrypt(new byte[]{}, new byte[]{}) + child.getClass();

                rootView.setOnHierarchyChangeListener(null);
                hide(true);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
                String logMsgPrefix = StringFog.decrypt(new byte[]{}, new byte[]{}) + child.getClass();

            }
        });
        return true;
    }

    /**
     * If an overlay is already up it is rebuilt without re-arming the timeout; otherwise it is
     * built and a 5000 ms timeout starts. hideLoadingView(false) runs before each build so a stale
     * overlay is dropped without resuming a player that createLoadingView pauses again.
     */
    public Loading show() {
        if (Objects.isNull(mUnityPlayer))
            return this;
        if (Objects.nonNull(loadingView)) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingView(false);
                    createLoadingView();
                }
            });
            return this;
        }
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingView(false);
                createLoadingView();
            }
        });
        this.timeout(5000);

        return this;
    }

    public Loading timeout(int millis) {
        // Removing first keeps at most one pending timeout. For example, show() followed by
        // timeout(10000) replaces the 5 s deadline with one 10 s after the later call.
        handler.removeCallbacks(delayTask);
        handler.postDelayed(delayTask, millis);

        return this;
    }

    public void hide(boolean resume) {
        // Cancels the pending timeout first so it cannot later tear down an overlay shown
        // afterwards.
        handler.removeCallbacks(delayTask);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingView(resume);
            }
        });
    }
}
