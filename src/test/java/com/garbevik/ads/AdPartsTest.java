/*
 * Calls ad classes directly under Robolectric, acting as the SDK or host by invoking their
 * callbacks. It then checks the results they pass on, the views they change and the static or
 * singleton state they leave. Four of the tests feed one AdCallback that appends each code to
 * codes, and each compares the whole sequence at its end, so adding or removing a call changes the
 * expected list. Posted work runs when a test advances the main looper with idle; one test also
 * waits on a background executor and one on its own looper thread.
 */
package com.garbevik.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.feedui.widget.FeedAdContainer;
import com.wc.qmah.AdActionView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The ad classes that no game call reaches, run the way their SDK or host runs them. */
@RunWith(RobolectricTestRunner.class)
public class AdPartsTest {
    /**
     * Both singletons outlive a test object; the activity and codes are new for each test, since
     * JUnit builds one test object per test.
     */
    private final TemplateAdController controller = TemplateAdController.Holder.INSTANCE;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> codes = new ArrayList<>();
    private final AdCallback callback = new AdCallback() {
        @Override
        public void result(int code) {
            codes.add(code);
        }
    };

    /**
     * Advances the main looper's clock by millis and runs every task due by then; idle(0) runs
     * only what is due now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theFloatingFeedAdShowsInADraggablePopup() {
        FeedAdLoadCallback load = new FeedAdLoadCallback(controller, "feed", callback, activity, "slot", 0, 400, 200);
        MMFeedAd ad = new MMFeedAd("feed");
        ad.imageList.add(new MMAdImage("", 300, 100));
        // Calling the load callback directly skips the posted answer that MMAdFeed.load would
        // give, so the popup is already up when this returns.
        load.onFeedAdLoaded(List.of(ad));
        AdPopupWindow popup = controller.adPopup;
        FeedAdContainer container = (FeedAdContainer) popup.contentView;
        assertTrue(popup.isShowing());
        ImageView image = (ImageView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertEquals(container.dpToPx(60) * 3, image.getLayoutParams().width);
        Rect frame = new Rect();
        // The expected position comes from the visible frame: a quarter of its height down, and 14
        // dp plus 65 dp in from its right edge. At density 3 on a 1080 px frame, posX is 1080 - 42
        // - 195 = 843.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        assertEquals(frame.height() / 4, popup.posY);
        assertEquals(frame.width() - ut.oO00OOOo(activity, 14) - ut.oO00OOOo(activity, 65), popup.posX);
        int x = popup.posX;
        // A down at x 10 and a move to x 30 is a 20 px drag, so posX must grow by exactly 20.
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 30, 10, 0));
        assertEquals(x + 20, popup.posX);

        idle(0);
        container.performClick();
        assertFalse(popup.isShowing());
        // The listener and the click handler are still called after the popup has closed, and then
        // a load fails; their results are appended in call order.
        ad.interactionListener.onAdError(ad, new MMAdError(1, "error"));
        ad.interactionListener.onAdClosed(ad);
        new FeedClickListener(load).onClick(container);
        assertNull(controller.currentAd);
        load.onFeedAdLoadError(new MMAdError(2, "load"));
        assertEquals(List.of(1, 4, 3, 2, 2, 3), codes);
    }

    @Test
    public void theTemplateAdReportsAndReleasesItsContainer() {
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(new View(activity));
        activity.addContentView(frame, new FrameLayout.LayoutParams(-1, -1));
        TemplateAdLoader loader = new TemplateAdLoader(controller, activity, callback, "template", "slot", frame);
        TemplateAdListener listener = new TemplateAdListener(loader, "extra", true, false);
        listener.onAdShow();
        listener.onAdShow();
        listener.onAdClicked();
        // A click empties the frame but leaves it attached; only the dismiss detaches it and
        // clears the loader's adContainer.
        assertEquals(0, frame.getChildCount());
        assertTrue(frame.getParent() != null);
        listener.onAdDismissed();
        assertNull(frame.getParent());
        assertNull(loader.adContainer);
        MMAdError error = new MMAdError(3, "error");
        // externalErrorCode is empty by default, so setting it lets the last check see this code
        // copied into the callback's mErrorCode.
        error.externalErrorCode = "40020";
        listener.onError(error);
        listener.onAdRenderFailed();
        assertEquals(List.of(1, 12, 12, 4, 2, 3, 3), codes);
        assertEquals("40020", callback.mErrorCode);
    }

    @Test
    public void thePangleVideosShowAndReport() {
        AdManager manager = AdManager.getInstance();
        TTFullScreenVideoAd first = new TTFullScreenVideoAd();
        first.mediaExtraInfo.put("adKey", "key");
        first.mediaExtraInfo.put("slotId", "video-slot");
        // showFullScreenVideoAd records the activity it gets, so the next check proves that the
        // loader showed the ad at once on this activity.
        new FullScreenVideoLoader(manager, activity, callback).onFullScreenVideoAdLoad(first);
        assertSame(activity, first.activity);
        first.listener.onAdVideoBarClick();
        first.listener.onVideoComplete();
        first.listener.onAdClose();
        // Closing the first ad clears fullScreenVideoAd, while closing the second leaves
        // secondFullScreenVideoAd in place.
        assertNull(manager.fullScreenVideoAd);
        TTFullScreenVideoAd second = new TTFullScreenVideoAd();
        second.mediaExtraInfo.put("slotId", "video-slot");
        SecondFullScreenVideoLoader loader = new SecondFullScreenVideoLoader(manager, activity, callback);
        loader.onFullScreenVideoAdLoad(second);
        second.listener.onAdClose();
        assertSame(second, manager.secondFullScreenVideoAd);
        // The tracker holds the string "2" for video-slot once both ads have been shown on that
        // slot.
        assertEquals("2", manager.impressionTracker.get("video-slot"));
        loader.onError(5, "error");
        loader.onFullScreenVideoAdLoad(null);
        idle(0);
        assertEquals(List.of(1, 4, 5, 2, 1, 2, 3, 3), codes);
    }

    @Test
    public void theConfigIsHandedOnAndStored() throws Exception {
        AdManager manager = AdManager.getInstance();
        List<String> results = new ArrayList<>();
        // A stored config is put in first so the empty result can be seen to hand it on instead.
        manager.configStore.put("config", "{\"stored\":1}");
        ConfigResultHandler handler = new ConfigResultHandler(manager, results::add, "config");
        // An empty result gives the stored config. A fresh result is handed on and stored. {"":1}
        // is handed on but leaves the stored value as it was.
        handler.onResult("");
        handler.onResult("{\"fresh\":1}");
        handler.onResult("{\"\":1}");
        // Waiting for a task queued on manager.executor lets earlier work there finish first,
        // provided that executor runs its tasks one at a time in order.
        CountDownLatch parsed = new CountDownLatch(1);
        manager.executor.execute(parsed::countDown);
        parsed.await();
        assertEquals(List.of("{\"stored\":1}", "{\"fresh\":1}", "{\"\":1}"), results);
        assertEquals("{\"fresh\":1}", manager.configStore.get("config"));
        // The cache holds {} just after and nothing once the clock moves 2 ms on, so removing it
        // is a main-looper task.
        assertEquals("{}", manager.cachedConfigStore.get("config"));
        idle(2);
        assertNull(manager.cachedConfigStore.get("config"));
        new ConfigResultTask(results::add, "task").run();
        new ConfigResultRunnable(results::add, "runnable").run();
        assertEquals(List.of("task", "runnable"), results.subList(3, 5));
    }

    @Test
    public void anAdClickOpensItsTargetInOrder() {
        AdActionView view = new AdActionView(activity);
        int[] completed = new int[1];
        view.completionCallback = () -> completed[0]++;
        view.launchAppId = "app";
        view.launchPath = "page";
        view.webUrl = "https://example.com/";
        // The fields are cleared one by one so each click reaches the next kind of target; only
        // this first click sets two kinds at once, and the launch id wins over the web url.
        view.performClick();
        assertEquals("app", shadowOf(activity).getNextStartedActivity().getStringExtra("appId"));
        view.launchAppId = null;
        view.openExternally = true;
        view.performClick();
        assertEquals("https://example.com/", shadowOf(activity).getNextStartedActivity().getDataString());
        view.openExternally = false;
        view.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        view.webUrl = null;
        view.downloadUrl = "https://example.com/app.apk";
        view.performClick();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        view.downloadUrl = null;
        view.appPackage = "com.example.app";
        view.targetPackage = "com.example.store";
        view.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.app", store.getDataString());
        assertEquals("com.example.store", store.getPackage());
        // The completion callback runs once per click, five in all, including the click that only
        // opened a dialog.
        assertEquals(5, completed[0]);
    }

    @Test
    public void theCountdownSetsTheStatusAtItsEnd() {
        CountdownHost host = new CountdownHost(activity);
        host.countDownTimer = new StatusCountDownTimer(host, 1000, 100).start();
        idle(1100);
        assertEquals(1, host.statusView.status);
        assertEquals(0x99000000, ((ColorDrawable) host.statusView.getBackground()).getColor());
        // Mode 1 ends in status 2, where mode 0 ended in 1.
        host.mode = 1;
        host.countDownTimer = new StatusCountDownTimer(host, 1000, 100).start();
        idle(1100);
        assertEquals(2, host.statusView.status);
        host.mode = 0;
        // Both later runs use mode 0, which gave status 1, yet the status must still be 2
        // afterwards, so a dismissed or stopped host keeps it.
        host.dismissed = true;
        host.countDownTimer = new StatusCountDownTimer(host, 1000, 100).start();
        idle(1100);
        host.dismissed = false;
        host.stopped = true;
        host.countDownTimer = new StatusCountDownTimer(host, 1000, 100).start();
        idle(1100);
        assertEquals(2, host.statusView.status);
    }

    @Test
    public void theLooperRunsOnAfterATaskThrows() throws Exception {
        CountDownLatch ready = new CountDownLatch(1);
        CountDownLatch ran = new CountDownLatch(1);
        Handler[] handler = new Handler[1];
        // The second posted task runs only if the exception from the first does not end the loop
        // that LooperRunnable keeps going.
        Thread thread = new Thread(() -> {
            Looper.prepare();
            handler[0] = new Handler(Looper.myLooper());
            ready.countDown();
            new LooperRunnable(new LooperOwner()).run();
        });
        thread.setDaemon(true);
        thread.start();
        ready.await();
        handler[0].post(() -> {
            throw new IllegalStateException("task failed");
        });
        handler[0].post(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void theSmallPartsPassOnWhatTheirRulesSay() {
        List<String> disabled = new ArrayList<>();
        LocationListenerCompat listener = new LocationListenerCompat() {
            @Override
            public void onProviderDisabled(String provider) {
                disabled.add(provider);
            }
        };
        LocationManagerCompat.LocationListenerTransport transport = new LocationManagerCompat.LocationListenerTransport(listener);
        // While the transport still holds the listener, the disabled provider is passed on; once
        // mListener is cleared it is dropped, so only gps is recorded.
        new ProviderDisabledRunnable(transport, listener, "gps").run();
        transport.mListener = null;
        new ProviderDisabledRunnable(transport, listener, "network").run();
        assertEquals(List.of("gps"), disabled);
        assertTrue(ClearedRefPredicate.INSTANCE.test(new WeakReference<>(null)));
        assertFalse(ClearedRefPredicate.INSTANCE.test(new WeakReference<>(disabled)));

        // A new wrapper is made for each run of codes; seven codes go in and nine come out, so the
        // wrappers pass on more results than they get.
        ResultCallbackWrapper wrapper = new ResultCallbackWrapper(callback);
        for (int code : new int[]{1, 5, 6, 2}) wrapper.result(code);
        wrapper = new ResultCallbackWrapper(callback);
        for (int code : new int[]{3, 3}) wrapper.result(code);
        wrapper = new ResultCallbackWrapper(callback);
        wrapper.result(7);
        assertEquals(List.of(1, 6, 5, 2, 3, 8, 3, 7, 8), codes);

        codes.clear();
        AdRetryState.retryDelay = 0;
        AdRetryState.backoffDelay = 0;
        RetryDelayCallback delay = new RetryDelayCallback(callback);
        RetryBackoffCallback backoff = new RetryBackoffCallback(callback);
        // With empty error codes, a first 3 to each callback leaves retryDelay at 30000 ms, and a
        // second 3 to each leaves both delays at 35000 ms.
        delay.mErrorCode = "";
        backoff.mErrorCode = "";
        delay.result(3);
        backoff.result(3);
        assertEquals("", callback.mErrorCode);
        assertEquals(30000, AdRetryState.retryDelay);
        delay.result(3);
        backoff.result(3);
        assertEquals(35000, AdRetryState.retryDelay);
        assertEquals(35000, AdRetryState.backoffDelay);
        // After a 1 to the backoff callback and a 3 to the delay callback with error code 500,
        // both delays are back at 0.
        delay.mErrorCode = "500";
        backoff.result(1);
        delay.result(3);
        assertEquals(0, AdRetryState.retryDelay);
        assertEquals(0, AdRetryState.backoffDelay);
        assertEquals(List.of(3, 3, 3, 3, 1, 3), codes);
    }
}
