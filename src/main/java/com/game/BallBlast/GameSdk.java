/*
 * Static bridge between the game and MiAdManager. initialization runs with the Application: it
 * stores the caller's callback on StartActivity, copies this package's ad position IDs into
 * com.android.mi.Constans and initializes the ad app with AppId and AppKey. activityOnCreate,
 * called from GameActivity.onCreate, shows the privacy prompt, initializes the manager for the
 * activity and shows the splash ad. The reward, interstitial and exit methods forward to the
 * manager.
 */
package com.game.BallBlast;

import android.app.Application;

import com.android.mi.MiAdCallback;
import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.garbevik.ads.OnlineStartTimeHandler;
import com.game.privacy.PrivacyManager;
import com.gamers.bfxw.mi.StringFog;

public  class GameSdk {

    public static void initialization(Application application, Runnable callBack){
        // The callback is not run here; it is wrapped and stored, so it runs only when
        // StartActivity invokes sUserAgreedPrivacyCallback.
        StartActivity.sUserAgreedPrivacyCallback = () -> callBack.run();
        StartActivity.onlineStartTimeCallback = OnlineStartTimeHandler.INSTANCE;

        // The IDs are copied before initApp so the library's own Constans fields already hold them
        // during initialization.
        com.android.mi.Constans.SPLASH_POSITION_ID = Constans.SPLASH_POSITION_ID;
        com.android.mi.Constans.DEFAULT_BANNER_POSITION_ID = Constans.DEFAULT_BANNER_POSITION_ID;
        com.android.mi.Constans.SUPPLY_BANNER_POSITION_ID = Constans.SUPPLY_BANNER_POSITION_ID;
        com.android.mi.Constans.DEFAULT_INTERSTIAL_POSITION_ID =Constans.DEFAULT_INTERSTIAL_POSITION_ID;
        com.android.mi.Constans.SUPPLY_INTERSTIAL_POSITION_ID = Constans.SUPPLY_INTERSTIAL_POSITION_ID;
        com.android.mi.Constans.DEFAULT_RewardVideo_POSITION_ID = Constans.DEFAULT_RewardVideo_POSITION_ID;
        MiAdManager.getInstance().initApp(application,Constans.AppId,Constans.AppKey,
                StringFog.decrypt(new byte[]{},
                new byte[]{}),
                StringFog.decrypt(new byte[]{},
                new byte[]{}));
    }

    public  static void activityOnCreate(GameActivity activity){
        PrivacyManager.getInstance().showFloatPrivacy(activity);
        MiAdManager.getInstance().init(activity,80,75);
        MiAdManager.getInstance().showAdSplash(activity);
    }


    /**
     * Adapts the library's MiAdCallback to the game's MyAdCallback, forwarding success and failure
     * one to one.
     */
    public static void showRewardAd(GameActivity activity,MyAdCallback myAdCallback){
        MiAdManager.getInstance().displayRewardVideoAd(activity, new MiAdCallback() {
            @Override
            public void onSuccess() {
                myAdCallback.onSuccess();
            }

            @Override
            public void onFailed() {
                myAdCallback.onFailed();
            }
        });
    }

    public static void showInterstitial(){
        MiAdManager.getInstance().showInsert();
    }

    public static void exit(GameActivity activity) {
        MiAdManager.getInstance().exit(activity);
    }
}
