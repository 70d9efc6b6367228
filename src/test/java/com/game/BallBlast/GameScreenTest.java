/*
 * Robolectric tests for the game screen apart from ads: start-up wiring of the player, splash and
 * ad manager; lifecycle and input forwarding to UnityPlayer; the back key and quitting; background
 * music; and the loading overlay. Each test builds its own GameActivity and moves time forward by
 * idling the paused main looper.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.mi.MiAdManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theStartShowsTheGameScreen() throws Exception {
        GameActivity game = GameStartTest.start();
        assertSame(game.mUnityPlayer, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(game.mUnityPlayer, UnitySplashSDK.getInstance().mUnityPlayer);
        assertSame(game, MiAdManager.getInstance().activity);
        // Start-up leaves the value 1 in the preferences file named after the package.
        assertEquals(1, game.getSharedPreferences(game.getPackageName(), Context.MODE_PRIVATE).getInt("", 0));
        int sent = UnityPlayer.messageCount;
        // Waits up to 50 rounds of 100 ms, about five seconds, for a message to the player, idling
        // each round so that posted work can run.
        for (int i = 0; i < 50 && UnityPlayer.messageCount == sent; i++) {
            Thread.sleep(100);
            idle(0);
        }
        assertTrue(UnityPlayer.messageCount > sent);
        ViewGroup content = game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // Clicks every Button directly under the content view; one of them must open a dialog.
            if (content.getChildAt(i) instanceof Button) content.getChildAt(i).performClick();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSplashShowsAndHidesAfterThreeSeconds() {
        GameActivity game = GameStartTest.start();
        // Lets the start-up splash finish before a new listener is attached.
        idle(3000);
        List<String> seen = new ArrayList<>();
        SplashScreen.getInstance().setSplashListener(new SplashScreen.SplashListener() {
            @Override
            public void onSplashHide() {
                seen.add("hide");
            }

            @Override
            public void onSplashShow() {
                seen.add("show");
            }
        });
        SplashScreen.attach(game);
        // attach calls onSplashShow at once; hiding follows after three more seconds.
        assertEquals(List.of("show"), seen);
        idle(3000);
        assertEquals(List.of("show", "hide"), seen);
    }

    @Test
    public void theLifecycleReachesThePlayerAndTheMusic() {
        // Any source reports a 1000 ms length with no preparation delay, so playback can start
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        UnityPlayer player = game.mUnityPlayer;
        BackgroundMusic music = BackgroundMusic.getInstance(game);
        music.playBackgroundMusic("music.wav", true);
        assertTrue(music.isBackgroundMusicPlaying());
        controller.pause();
        assertTrue(music.isPaused());
        controller.resume();
        assertTrue(music.isBackgroundMusicPlaying());
        game.onWindowFocusChanged(true);
        game.onConfigurationChanged(new Configuration());
        game.onLowMemory();
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        controller.pause().stop().destroy();
        // The expected list starts at the first resume, skipping calls made during create.
        // onLowMemory and the critical trim each forward as "lowMemory", and stop adds nothing
        // between pause and destroy.
        assertEquals(List.of("resume", "pause", "resume", "windowFocusChanged true", "configurationChanged",
                "lowMemory", "lowMemory", "pause", "destroy"), player.calls.subList(player.calls.indexOf("resume"), player.calls.size()));
        assertFalse(music.isBackgroundMusicPlaying());
    }

    @Test
    public void inputGoesToThePlayer() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        game.onTouchEvent(touch);
        game.onGenericMotionEvent(touch);
        game.onKeyDown(KeyEvent.KEYCODE_A, key);
        game.onKeyUp(KeyEvent.KEYCODE_A, key);
        // The same touch is forwarded twice, once by onTouchEvent and once by
        // onGenericMotionEvent, and the key is forwarded on down and up.
        assertEquals(List.of(touch, touch, key, key), game.mUnityPlayer.events);
    }

    @Test
    public void backLeavesTheGame() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A back key-down alone finishes GameActivity.
        assertTrue(game.isFinishing());

        UnityPlayerActivity plain = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle(5000);
        plain.AD_QuitGame();
        idle(0);
        // The first quit only shows a toast; a second one a second later finishes the activity.
        assertFalse(plain.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
        idle(1000);
        plain.AD_QuitGame();
        idle(0);
        assertTrue(plain.isFinishing());
    }

    @Test
    public void musicPlaysAnAssetThatExists() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        BackgroundMusic music = BackgroundMusic.getInstance(game);
        music.end();
        music.playBackgroundMusic("missing.wav", true);
        // A missing asset leaves the music stopped, and play does not start it either.
        assertFalse(music.isBackgroundMusicPlaying());
        music.play();
        assertFalse(music.isBackgroundMusicPlaying());
        music.playBackgroundMusic("music.wav", true);
        assertTrue(music.isBackgroundMusicPlaying());
        music.setBackgroundVolume(0.25f);
        assertEquals(0.25f, music.getBackgroundVolume(), 0f);
        music.stopBackgroundMusic();
        assertFalse(music.isBackgroundMusicPlaying());
        music.rewindBackgroundMusic();
        // Rewinding after a stop starts playback again.
        assertTrue(music.isBackgroundMusicPlaying());
        music.pauseBackgroundMusic();
        music.resumeBackgroundMusic();
        assertTrue(music.isBackgroundMusicPlaying());
        music.end();
    }

    @Test
    public void theLoadingOverlayShowsOneViewAndHidesFromAnyThread() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        int children = decor.getChildCount();
        Loading loading = Loading.getInstance().show().timeout(100);
        // The 100 ms timeout falls inside the 200 ms of idling.
        idle(200);
        Field player = Loading.class.getDeclaredField("mUnityPlayer");
        player.setAccessible(true);
        // Puts the game's player into the private field so the overlay attaches to this activity.
        player.set(loading, game.mUnityPlayer);
        Thread hides = new Thread(() -> loading.show().hide());
        hides.start();
        hides.join();
        idle(0);
        // A show followed by a hide on a worker thread leaves the decor view as it was once the
        // posted work runs.
        assertEquals(children, decor.getChildCount());
        Thread shows = new Thread(() -> loading.show().show());
        shows.start();
        shows.join();
        idle(0);
        // Two shows in a row add only one view.
        assertEquals(children + 1, decor.getChildCount());
        assertTrue(loading.observe());
        loading.show();
        player.set(loading, null);
        loading.hide();
        // With the player field cleared, a hide on the main thread still removes the overlay at
        // once, without idling.
        assertEquals(children, decor.getChildCount());
    }
}
