/*
 * SplashScreen reports when the Unity player's splash view appears and disappears to a single
 * listener held by a lazily created singleton. attach() reads the player field from the activity's
 * superclass and then the splash field from the player by reflection, and hooks that view's attach
 * and detach events. If a field is missing or the splash is null, it reports a show at once and a
 * hide 3 seconds later on the main looper. A listener has to be set before those events fire in
 * order to receive them.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.gamers.bfxw.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class SplashScreen {

    private static final Object LOCKER = new Object();
    private static SplashScreen instance;
    private SplashListener splashListener;

    public static SplashScreen attach(Activity activity) {
        try {
            // Only the activity's direct superclass is searched for the field, unlike Loading,
            // which walks the whole class chain.
            Field mUnityPlayerField = activity.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            mUnityPlayerField.setAccessible(true);
            UnityPlayer mUnityPlayer = (UnityPlayer) mUnityPlayerField.get(activity);
            Field mSplashField = mUnityPlayer.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            mSplashField.setAccessible(true);
            View mSplash = (View) mSplashField.get(mUnityPlayer);
            if (mSplash == null) {
                // A null splash view is turned into this exception so it takes the same timed
                // fallback as a missing field.
                throw new IllegalAccessException();
            }
            mSplash.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    onShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    onHide();
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // onShow runs synchronously here, so a listener set only on the returned instance
            // would miss this call.
            onShow();
            new Handler(UnityPlayer.currentActivity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    onHide();
                }
            }, 3000);
        }
        return getInstance();
    }

    public static SplashScreen getInstance() {
        if (Objects.isNull(instance))
            synchronized (LOCKER) {
                if (Objects.isNull(instance))
                    instance = new SplashScreen();
            }
        return instance;
    }

    /**
     * Reads the listener from the singleton at the moment the event fires, so a listener set after
     * attach but before the event still gets it.
     */
    private static void onHide() {
        SplashListener splashListener = getInstance().splashListener;
        if (Objects.nonNull(splashListener))
            splashListener.onSplashHide();
    }


    private static void onShow() {
        SplashListener splashListener = getInstance().splashListener;
        if (Objects.nonNull(splashListener))
            splashListener.onSplashShow();
    }

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    /**
     * 闪屏监听器
     */
    public interface SplashListener {

        void onSplashHide();

        void onSplashShow();
    }
}
