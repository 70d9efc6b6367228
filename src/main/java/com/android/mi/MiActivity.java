package com.android.mi;

import android.app.Activity;

/** The activity that the game's screen is built on. */
public class MiActivity extends Activity {
}
