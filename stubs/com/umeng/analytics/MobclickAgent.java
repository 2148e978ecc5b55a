package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng analytics: no server. Init keeps a non-empty app key; each event is then
 * logged with its id, and dropped before a good init.
 */
public class MobclickAgent {
    private static final String TAG = "Umeng";
    private static String appKey;

    public static void init(Context context, String appKey) {
        MobclickAgent.appKey = appKey == null || appKey.isEmpty() ? null : appKey;
        Log.i(TAG, MobclickAgent.appKey == null ? "init failed: empty app key" : "init " + appKey);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, (appKey == null ? "dropped, not initialised: event " : "event ") + eventId);
    }
}
