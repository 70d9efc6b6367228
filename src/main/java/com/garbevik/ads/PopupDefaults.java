/*
 * PopupWindow subclass whose only addition is the zero constant defaultValue.
 */
package com.garbevik.ads;

import android.widget.PopupWindow;

public class PopupDefaults extends PopupWindow {
    public static final int defaultValue = 0;
}
