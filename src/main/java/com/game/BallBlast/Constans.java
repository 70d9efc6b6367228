/*
 * Holds the app credentials and ad position IDs that GameSdk.initialization copies into
 * com.android.mi.Constans and passes to MiAdManager.initApp. Every value except APP_ID comes from
 * StringFog.decrypt when the class loads.
 */
package com.game.BallBlast;

import com.gamers.bfxw.mi.StringFog;

public class Constans {
    /**
     * AppId and AppKey are not final, so they can be reassigned before GameSdk.initialization
     * reads them.
     */
    public static String AppId = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String AppKey = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static final String MI_FLOAT_ICON_ID = StringFog.decrypt(new byte[]{}, new byte[]{});


    public static final String DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{}); //默认banner广告的posId
    public static final String DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{},
            new byte[]{}); //全屏广告的posId
    public static final String SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{},
            new byte[]{}); //全屏广告的posId
    public static final String DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String APP_ID = "";
    public static String SPLASH_POSITION_ID = StringFog.decrypt(new byte[]{},
            new byte[]{}); //启动广告的posId


}
