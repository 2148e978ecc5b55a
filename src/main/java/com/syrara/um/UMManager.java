/*
 * Keeps one shared instance, made on the first GetInstance call, that starts Umeng analytics with
 * AppKey and sends events by id; Init must run before Event.
 */
package com.syrara.um;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng analytics for the game: one instance, started with the game's activity.
 */
public class UMManager
{
	public static String AppKey = "YOUR_UMENG_APP_KEY";

	private static UMManager Instance = null;
	private Activity mActivity;

	public static UMManager GetInstance()
	{
		if (Instance == null) Instance = new UMManager();
		return Instance;
	}

	public void Init(Activity activity)
	{
		mActivity = activity;
		MobclickAgent.init(activity.getApplicationContext(), AppKey);
	}

	public static void Event(String eventId)
	{
		// The context is the activity that Init stored, which is null before Init.
		MobclickAgent.onEvent(GetInstance().mActivity, eventId);
	}
}
