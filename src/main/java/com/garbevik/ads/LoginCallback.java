/*
 * Callback pair for a login flow and its result fields.
 */
package com.garbevik.ads;

public interface LoginCallback {
    void loginMi();

    void callback(boolean xiaomi, boolean success, String openId, String token, String username, String avatarUrl);
}
