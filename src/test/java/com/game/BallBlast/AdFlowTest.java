/*
 * Robolectric tests that start the game, choose position ids in Constans, and idle the paused main
 * looper so that queued callbacks run. Results are read back as log lines under MiAdManager's tag,
 * filtered by the ad kind at the start of each line, and from the shared controller's currentAd.
 * The controller and the retry delays are process-wide static state, which is why delays are
 * zeroed before each test.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.mi.Constans;
import com.android.mi.MiAdManager;
import com.bytedance.adsdk.p.p.p.ut;
import com.garbevik.ads.AdManager;
import com.garbevik.ads.AdRetryState;
import com.garbevik.ads.ConfigResultHandler;
import com.garbevik.ads.FullScreenLoadCallback;
import com.garbevik.ads.SplashAdForwarder;
import com.garbevik.ads.TemplateAdController;
import com.wc.qmah.CloseButtonView;
import com.wc.qmah.FeedAdView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

/** The game's ad calls, from GameActivity and GameSdk through MiAdManager to what the player sees. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    /**
     * The same singleton the code under test uses, so its fields show what was shown.
     */
    private final TemplateAdController controller = TemplateAdController.Holder.INSTANCE;

    @Before
    public void clearDelays() {
        // Zeroes the delays so earlier tests cannot hold back loads; later expectations such as
        // 35000 count from zero.
        AdRetryState.retryDelay = 0;
        AdRetryState.backoffDelay = 0;
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task due by then; idle(0)
        // runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> results(String ad) {
        // For the prefix "interstitial" this keeps lines such as "interstitial 3", in logging
        // order.
        return ShadowLog.getLogsForTag(MiAdManager.TAG).stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith(ad)).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that checks the view itself before its children and returns the first
        // match in child order.
        if (type.isInstance(view)) return (T) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private MMFullScreenInterstitialAd shownAd() {
        return (MMFullScreenInterstitialAd) controller.currentAd;
    }

    @Test
    public void theInterstitialShowsOnTheGameAndReportsItsEvents() {
        GameActivity game = GameStartTest.start();
        Constans.DEFAULT_INTERSTIAL_POSITION_ID = "interstitial";
        game.showInterstitial();
        idle(0);
        MMFullScreenInterstitialAd ad = shownAd();
        assertSame(game, ad.activity);
        ad.interactionListener.onAdClicked(ad);
        ad.interactionListener.onAdVideoComplete(ad);
        ad.interactionListener.onAdClosed(ad);
        ad.interactionListener.onAdRenderFail(ad, 1, "render");
        // The four listener calls add five lines after the show's 1: the render failure logs both
        // 2 and 3.
        assertEquals(List.of("interstitial 1", "interstitial 4", "interstitial 5", "interstitial 6", "interstitial 2",
                "interstitial 3"), results("interstitial"));
    }

    @Test
    public void aFailedInterstitialTriesTheSupplyPositionAndASuccessClearsTheDelay() {
        GameActivity game = GameStartTest.start();
        Constans.DEFAULT_INTERSTIAL_POSITION_ID = "";
        Constans.SUPPLY_INTERSTIAL_POSITION_ID = "supply";
        game.showInterstitial();
        idle(0);
        assertEquals("supply", shownAd().getConfig().adPositionId);
        // The empty default id fails with 3; the supply position then succeeds with 1, and that
        // success resets retryDelay.
        assertEquals(List.of("interstitial 3", "interstitial 1"), results("interstitial"));
        assertEquals(0, AdRetryState.retryDelay);
    }

    @Test
    public void failuresDelayTheNextInterstitial() {
        GameActivity game = GameStartTest.start();
        Constans.DEFAULT_INTERSTIAL_POSITION_ID = "";
        Constans.SUPPLY_INTERSTIAL_POSITION_ID = "";
        game.showInterstitial();
        idle(0);
        // Both ids are empty, so both attempts log 3, and the retry delay is expected to end at
        // 35000.
        assertEquals(List.of("interstitial 3", "interstitial 3"), results("interstitial"));
        assertEquals(35000, AdRetryState.retryDelay);
        Constans.DEFAULT_INTERSTIAL_POSITION_ID = "interstitial";
        // Cleared so the later checks can tell whether the delayed show has run.
        controller.currentAd = null;
        game.showInterstitial();
        // 34000 ms in, the show is still waiting; one more second reaches the 35000 delay, and the
        // ad appears.
        idle(34000);
        assertNull(controller.currentAd);
        idle(1000);
        assertSame(game, shownAd().activity);
    }

    @Test
    public void aShownRewardVideoRewardsOnceAndAFailedOneFailsOnce() {
        GameActivity game = GameStartTest.start();
        // Slot 0 counts successes and slot 1 counts failures.
        int[] seen = new int[2];
        MyAdCallback callback = new MyAdCallback() {
            @Override
            public void onSuccess() {
                seen[0]++;
            }

            @Override
            public void onFailed() {
                seen[1]++;
            }
        };
        Constans.DEFAULT_RewardVideo_POSITION_ID = "reward";
        GameSdk.showRewardAd(game, callback);
        idle(0);
        MMFullScreenInterstitialAd ad = shownAd();
        ad.interactionListener.onAdVideoComplete(ad);
        ad.interactionListener.onAdClosed(ad);
        // Completing and then closing the video gives exactly one success.
        assertArrayEquals(new int[]{1, 0}, seen);
        Constans.DEFAULT_RewardVideo_POSITION_ID = "";
        GameSdk.showRewardAd(game, callback);
        idle(0);
        assertArrayEquals(new int[]{1, 1}, seen);
        // The failed show counts once as a failure and sets the backoff delay to 30000.
        assertEquals(30000, AdRetryState.backoffDelay);
    }

    @Test
    public void theBannerShowsAtTheBottomAndItsCloseButtonRemovesIt() {
        // Set before start, because the banner is already on screen when start returns.
        Constans.DEFAULT_BANNER_POSITION_ID = "";
        Constans.SUPPLY_BANNER_POSITION_ID = "supply";
        GameStartTest.start();
        ViewGroup bottom = MiAdManager.getInstance().bannerContainer;
        FeedAdView banner = find(bottom, FeedAdView.class);
        assertEquals("Ad supply", banner.feedAd.getTitle());
        // The empty default id logs 3, then the supply position's ad logs 1.
        assertEquals(List.of("banner 3", "banner 1"), results("banner"));
        banner.performClick();
        find(banner, CloseButtonView.class).performClick();
        assertEquals(0, bottom.getChildCount());
        // Clicking the banner adds "banner 4", and its close button adds "banner 2" and empties
        // the container.
        assertEquals(List.of("banner 3", "banner 1", "banner 4", "banner 2"), results("banner"));
    }

    @Test
    public void theSplashAdIsForwardedOnTheMainThread() throws Exception {
        Constans.SPLASH_POSITION_ID = "splash";
        GameStartTest.start();
        // Three seconds of idling let the start-up splash be shown and then dismissed.
        idle(3000);
        assertEquals(List.of("splash shown", "splash dismissed"), results("splash"));

        List<String> seen = new ArrayList<>();
        Thread main = Thread.currentThread();
        SplashAdForwarder forwarder = new SplashAdForwarder(new MMAdSplash.SplashAdInteractionListener() {
            private void seen(String event) {
                // Records only events delivered on the test's main thread, so a forward made on
                // the worker thread would be missing.
                if (Thread.currentThread() == main) seen.add(event);
            }

            @Override
            public void onAdShow() {
                seen("show");
            }

            @Override
            public void onAdClicked() {
                seen("click");
            }

            @Override
            public void onAdSkip() {
                seen("skip");
            }

            @Override
            public void onAdDismissed() {
                seen("dismiss");
            }

            @Override
            public void onError(MMAdError error) {
                seen("error");
            }
        });
        Thread sdk = new Thread(() -> {
            forwarder.onAdShow();
            forwarder.onAdClicked();
            forwarder.onAdSkip();
            forwarder.onAdDismissed();
            forwarder.onError(new MMAdError(1, "error"));
        });
        sdk.start();
        sdk.join();
        // After join the worker has finished forwarding, and an empty list shows that nothing ran
        // on it directly.
        assertTrue(seen.isEmpty());
        idle(0);
        // Idling runs the posted events in the order the worker sent them.
        assertEquals(List.of("show", "click", "skip", "dismiss", "error"), seen);
    }

    @Test
    public void theControllerRulesComeFromTheStoredConfig() throws Exception {
        assertFalse(controller.isAdEnabled());
        // With no "rule2" key the limit is -1, so nothing is counted and the answer is false.
        assertFalse(controller.checkAdLimit("rule", 2, true));
        AdManager manager = AdManager.getInstance();
        new ConfigResultHandler(manager, null, "ads")
                .onResult("{\"isAdEnabled\":true,\"checkExpiry\":true,\"rule2\":1,\"isPriceCheckEnabled\":[5]}");
        CountDownLatch parsed = new CountDownLatch(1);
        // The latch task is queued on the same executor behind the config result, and the test
        // waits for it before reading the config.
        manager.executor.execute(parsed::countDown);
        parsed.await();
        try {
            assertTrue(controller.isAdEnabled());
            assertTrue(controller.isPriceCheckEnabled(5));
            assertFalse(controller.isPriceCheckEnabled(2));
            assertFalse(controller.checkAdLimit("rule", 2, true));
            assertTrue(controller.checkAdLimit("rule", 2, true));
            // rule2 is 1, so the first counted use totals 1 and passes, and the second totals 2
            // and fails; type 5 has no key and is never limited.
            assertFalse(controller.checkAdLimit("rule", 5, true));

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            MMFullScreenInterstitialAd old = new MMFullScreenInterstitialAd("interstitial");
            // Advancing past EXPIRE_MILLIS makes the ad created just before count as expired.
            idle(MMFullScreenInterstitialAd.EXPIRE_MILLIS + 1);
            List<Integer> codes = new ArrayList<>();
            AdCallback callback = new AdCallback() {
                @Override
                public void result(int code) {
                    codes.add(code);
                }
            };
            new FullScreenLoadCallback(controller, "interstitial", callback, activity, "interstitial", false, 0)
                    .onFullScreenInterstitialAdLoaded(old);
            assertEquals(List.of(3), codes);
            // With checkExpiry on, the expired ad is reported with 3 and is never given an
            // activity.
            assertNull(old.activity);
        } finally {
            // Replacing the config drops rule2, so the count left in uses no longer matters: with
            // no key, checkAdLimit returns false.
            controller.applyConfig("{\"isAdEnabled\":false,\"checkExpiry\":false}");
        }
    }
}
