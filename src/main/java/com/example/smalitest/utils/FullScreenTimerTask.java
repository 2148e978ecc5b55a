/*
 * Timer task that requests a full-screen video ad on each run; INTERVAL_TIME is three minutes,
 * 180000 milliseconds.
 */
package com.example.smalitest.utils;

import android.util.Log;

import java.util.TimerTask;

public class FullScreenTimerTask extends TimerTask {
    public static final long INTERVAL_TIME = 3 * 60 * 1000L;//毫秒

    @Override
    public void run() {
        Log.e(MpgSdkUtil.TAG, "run: FullScreenTimerTask");
        MpgSdkUtil.showFullScreenAd();
    }

}
