/*
 * Timer task that asks MpgSdkUtil for a banner on each run; INTERVAL_TIME is one minute in
 * milliseconds.
 */
package com.example.smalitest.utils;

import android.util.Log;

import java.util.TimerTask;

public class BannerTimerTask extends TimerTask {
    public static final long INTERVAL_TIME = 60 * 1000L;

    @Override
    public void run() {
        Log.e(MpgSdkUtil.TAG, "run: BannerTimerTask");
        MpgSdkUtil.showBanner();
    }
}
