package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Pangle ad SDK's entry point: no ad server. It keeps the app id it was started
 * with; without one, every load fails.
 */
public class TTAdSdk {
    static String appId;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, String appId) {
        TTAdSdk.appId = appId;
        Log.i("TTAdSdk", "init " + appId);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
