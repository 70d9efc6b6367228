/*
 * Drives the game's ads through the mediation SDK. initApp starts the SDK with the app id, and
 * init keeps the game's activity, builds a bottom banner container and loads the banner. The show
 * methods load the splash, interstitial and reward ads. Banner and interstitial loads try the
 * default position id first; when that load reports failure (code 3), they try once more with the
 * supply position id. init must run before showInsert, because those loads pass the kept activity
 * and banner container.
 */
package com.android.mi;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.garbevik.ads.AdRetryState;
import com.garbevik.ads.AdViewWrapper;
import com.garbevik.ads.FeedLoadListener;
import com.garbevik.ads.FullScreenLoadCallback;
import com.garbevik.ads.InterstitialLoader;
import com.garbevik.ads.ResultCallbackWrapper;
import com.garbevik.ads.RetryBackoffCallback;
import com.garbevik.ads.RetryDelayCallback;
import com.garbevik.ads.SdkStartListener;
import com.garbevik.ads.SplashAdForwarder;
import com.garbevik.ads.TemplateAdController;
import com.qq.e.comm.managers.GDTAdSdk;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/** The ad layer's front for the game: the SDK start, the banner, the splash, interstitial and reward ads. */
public class MiAdManager {
    public static final String TAG = "MiAdManager";
    private static MiAdManager instance;
    /**
     * Bound to the main looper, so tasks that later() delays run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public Application application;
    public String appId;
    public String appKey;
    public Activity activity;
    public ViewGroup bannerContainer;

    /**
     * Creates the one shared instance on first use; synchronized so two threads cannot each create
     * their own.
     */
    public static synchronized MiAdManager getInstance() {
        if (instance == null) instance = new MiAdManager();
        return instance;
    }

    public void initApp(Application application, String appId, String appKey, String extraId, String extraKey) {
        this.application = application;
        this.appId = appId;
        this.appKey = appKey;
        // The SDK is initialised with the app id before it is started; SdkStartListener receives
        // the start result.
        GDTAdSdk.initWithoutStart(application, appId);
        GDTAdSdk.start(new SdkStartListener(appId));
    }

    /** Keeps the game's activity and shows the banner at its bottom. */
    public void init(Activity activity, int adHeight, int slotIndex) {
        this.activity = activity;
        // Container type 1 puts the frame at the bottom of the activity's content view. It must
        // exist before loadBanner, which hands it to the feed listener.
        bannerContainer = AdViewWrapper.getInstance().createContainer(activity, 1, activity.findViewById(android.R.id.content));
        loadBanner(Constans.DEFAULT_BANNER_POSITION_ID, true, adHeight, slotIndex);
    }

    /**
     * supply is true only on the first attempt. On code 3 the fallback reloads with
     * SUPPLY_BANNER_POSITION_ID and supply false, so there is at most one retry: default fails,
     * supply is tried, supply fails, nothing more happens.
     */
    private void loadBanner(String positionId, boolean supply, int adHeight, int slotIndex) {
        AdCallback callback = new Result("banner", () -> {
            if (supply) loadBanner(Constans.SUPPLY_BANNER_POSITION_ID, false, adHeight, slotIndex);
        });
        // The load result goes to a FeedLoadListener built with the kept activity and banner
        // container, so init must already have set both.
        new MMAdFeed(positionId).load(new FeedLoadListener(TemplateAdController.Holder.INSTANCE, positionId, callback,
                activity, positionId, adHeight, slotIndex, 1, bannerContainer));
    }

    public void showAdSplash(Activity activity) {
        new MMAdSplash(Constans.SPLASH_POSITION_ID).load(new SplashAdForwarder(new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "splash shown");
            }

            @Override
            public void onAdClicked() {
                Log.i(TAG, "splash clicked");
            }

            @Override
            public void onAdSkip() {
                Log.i(TAG, "splash skipped");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash dismissed");
            }

            @Override
            public void onError(MMAdError error) {
                Log.i(TAG, "splash failed " + error.errorMessage);
            }
        }));
    }

    /** Shows an interstitial on the kept activity once the retry delay has passed. */
    public void showInsert() {
        // A retryDelay of 0 or less loads at once on the calling thread. A positive value posts
        // the load to the main thread after that many milliseconds.
        later(() -> loadInterstitial(Constans.DEFAULT_INTERSTIAL_POSITION_ID, true), AdRetryState.retryDelay);
    }

    private void loadInterstitial(String positionId, boolean supply) {
        // The Result is wrapped in RetryDelayCallback. Result itself retries once with the supply
        // interstitial id when told code 3, as the banner does.
        AdCallback callback = new RetryDelayCallback(new Result("interstitial", () -> {
            if (supply) loadInterstitial(Constans.SUPPLY_INTERSTIAL_POSITION_ID, false);
        }));
        new MMAdFullScreenInterstitial(positionId).load(new FullScreenLoadCallback(TemplateAdController.Holder.INSTANCE,
                positionId, callback, activity, positionId, false, 0));
    }

    /** Shows a reward video once the back-off has passed; the callback hears once whether it was earned. */
    public void displayRewardVideoAd(Activity activity, MiAdCallback miAdCallback) {
        String positionId = Constans.DEFAULT_RewardVideo_POSITION_ID;
        AdCallback callback = new RetryBackoffCallback(new ResultCallbackWrapper(new AdCallback() {
            @Override
            public void result(int code) {
                Log.i(TAG, "reward " + code);
                // Only code 6 calls onSuccess and only code 8 calls onFailed. Other codes, such as
                // 1 or 2, are only logged.
                if (code == 6) miAdCallback.onSuccess();
                else if (code == 8) miAdCallback.onFailed();
            }
        }));
        // Unlike showInsert, this load uses the activity argument rather than the kept one and
        // waits backoffDelay. Reward loads have no supply-id retry.
        later(() -> new MMAdFullScreenInterstitial(positionId).load(new InterstitialLoader(
                TemplateAdController.Holder.INSTANCE, positionId, callback, activity, positionId, false, 0)),
                AdRetryState.backoffDelay);
    }

    public void exit(Activity activity) {
        activity.finish();
    }

    /**
     * A delay of 0 or less runs the task synchronously on the caller's thread; only positive
     * delays go through the main handler.
     */
    private void later(Runnable task, long delay) {
        if (delay > 0) handler.postDelayed(task, delay);
        else task.run();
    }

    /** Logs an ad's results and runs the fallback when it fails. */
    private static class Result extends AdCallback {
        private final String ad;
        private final Runnable onFailed;

        Result(String ad, Runnable onFailed) {
            this.ad = ad;
            this.onFailed = onFailed;
        }

        @Override
        public void result(int code) {
            Log.i(TAG, ad + " " + code);
            // Every code is logged with the ad's label, but only code 3 runs the fallback.
            if (code == 3) onFailed.run();
        }
    }
}
