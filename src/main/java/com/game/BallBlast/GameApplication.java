package com.game.BallBlast;

import android.app.Application;
import android.content.Intent;

/** The game's start: sets up the ad layer; once the player agrees to the privacy terms, the game screen opens. */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GameSdk.initialization(this, () -> startActivity(new Intent(this, GameActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }
}
