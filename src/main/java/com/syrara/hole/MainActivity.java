package com.syrara.hole;

import android.os.Bundle;
import android.util.Log;

import com.example.smalitest.utils.MpgSdkUtil;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the ad SDK starts, and the full-screen cooldown begins,
        // before the Unity player is created.
        MpgSdkUtil.initSDK(this.getApplication(), "YOUR_APP_KEY");
        super.onCreate(savedInstanceState);
        Log.d("MainActivity", "<----------------------启动----------------------->");
    }
}
