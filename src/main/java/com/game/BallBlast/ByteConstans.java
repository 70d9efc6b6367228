/*
 * Holds ad-related identifiers as static fields: the position IDs are constant nulls, while
 * APP_NAME, APP_ID and SPLASH_POSITION_ID are reassignable statics.
 */
package com.game.BallBlast;

import com.gamers.bfxw.mi.StringFog;

public class ByteConstans {
    /**
     * Set once at class load from StringFog.decrypt.
     */
    public static String APP_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String DEFAULT_BANNER_POSITION_ID = null;
    public static final String DEFAULT_FullScreenVideo_POSITION_ID = null;
    public static final String DEFAULT_INTERSTIAL_POSITION_ID = null;
    public static final String DEFAULT_RewardVideo_POSITION_ID = null;

    public static final String SUPPLY_BANNER_POSITION_ID = null;
    public static String APP_ID = "";
    public static final String SUPPLY_INTERSTIAL_POSITION_ID = null;
    public static String SPLASH_POSITION_ID = "";

}
