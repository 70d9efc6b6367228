/*
 * AdCallback whose result method ignores every result code.
 */
package com.garbevik.ads;

import com.android.gs.mi.AdCallback;

public class AdCallbackAdapter extends AdCallback {
    @Override
    public void result(int result) {
    }
}
