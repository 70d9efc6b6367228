// Stand-in for the Tencent GDT ad SDK: it starts once it has been given a context.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static Context context;
    private static String appId;

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.context = context.getApplicationContext();
        GDTAdSdk.appId = appId;
    }

    public static void start(OnStartListener listener) {
        if (context == null || appId == null) {
            listener.onStartFailed(new IllegalStateException("initWithoutStart was not called"));
        } else {
            listener.onStartSuccess();
        }
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
