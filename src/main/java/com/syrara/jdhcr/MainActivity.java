/*
 * Starts the Unity player activity, then initializes the UMManager singleton with this activity
 * and reports a "test" event through it.
 */
package com.syrara.jdhcr;

import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;
import com.syrara.um.UMManager;

public class MainActivity extends UnityPlayerActivity
{
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		Log.d("MainActivity", "<----------------------启动----------------------->");
		UMManager.GetInstance().Init(this);
		UMManager.Event("test");
    }
}
