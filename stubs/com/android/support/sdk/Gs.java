// Stand-in for the remote-config service: only the callback type that the ad layer implements.
package com.android.support.sdk;

public class Gs {
    public interface ConfigCallback {
        void onResult(String result);
    }
}
