/*
 * Initialises the ad SDK and starts repeating banner and full-screen timers before the Unity
 * activity starts.
 */
package com.syrara.hole;

import android.os.Bundle;
import android.util.Log;

import java.util.Timer;

import com.example.smalitest.utils.BannerTimerTask;
import com.example.smalitest.utils.FullScreenTimerTask;
import com.example.smalitest.utils.MpgSdkUtil;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before either timer fires, since it sets the timestamps the full-screen gate
        // compares against.
        MpgSdkUtil.initSDK(this.getApplication(), "YOUR_APP_KEY");
        // Each task on its own Timer, repeating every INTERVAL_TIME.
        new Timer().schedule(new BannerTimerTask(), BannerTimerTask.INTERVAL_TIME, BannerTimerTask.INTERVAL_TIME);
        new Timer().schedule(new FullScreenTimerTask(), FullScreenTimerTask.INTERVAL_TIME, FullScreenTimerTask.INTERVAL_TIME);
        // Timer threads run the tasks off the main thread, and the first banner fires one minute
        // and the first full-screen attempt three minutes after this point.
        super.onCreate(savedInstanceState);
        Log.d("MainActivity", "<----------------------启动----------------------->");
    }
}
