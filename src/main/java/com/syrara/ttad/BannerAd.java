/*
 * Loads banners for the banner slot and keeps the latest one, which ShowAd adds at the bottom of
 * the activity and CloseAd removes. A load answers later through its listener, so nothing is ready
 * right after construction until that callback has run. ShowAd and CloseAd do their view work in
 * runnables on the UI thread, so _shownView is only read and written there, and a show followed by
 * a close runs in that order.
 */
package com.syrara.ttad;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.syrara.ad.AdManager;

/**
 * Keeps the latest loaded banner; ShowAd puts its view at the bottom of the activity and CloseAd
 * takes it off.
 */
public class BannerAd extends AdBase
{
	private Activity mActivity;

	private TTAdNative 	_ttAdNative;
	private TTBannerAd 	_ttBannerAd;
	private View 		_shownView;
	/**
	 * The slot id is read when the object is built, so a later change to AdSlotID.Banner does not
	 * reach this instance.
	 */
	private String _mCodeId = AdSlotID.Banner;

	public BannerAd(Activity activity)
	{
		mActivity = activity;
		_ttAdNative = TTAdSdk.getAdManager().createAdNative(mActivity.getApplicationContext());
		LoadAd();
	}

	@Override
	public boolean IsReady()
	{
		boolean b = _ttBannerAd != null;
		// A not-ready answer starts a new load, so a later call can find a banner.
		if(!b)LoadAd();
		AdManager.Log("Banner IsReady: " + b);
		return b;
	}

	@Override
	public void LoadAd()
	{
		AdManager.Log("BannerAd Load...");
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(_mCodeId)
				.build();
		_ttAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener()
		{
			@Override
			public void onError(int code, String message)
			{
				Log.i("", message);
			}

			@Override
			public void onBannerAdLoad(TTBannerAd ad)
			{
				AdManager.Log("On Banner Ad Load");
				// Each successful load replaces the banner kept before it.
				_ttBannerAd = ad;
			}
		});
	}

	@Override
	public void ShowAd()
	{
		if (_ttBannerAd == null) return;
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// This keeps a second ShowAd from adding the view twice before CloseAd clears it.
				if (_shownView != null) return;
				AdManager.Log("BannerAd show");
				_shownView = _ttBannerAd.getBannerView();
				mActivity.addContentView(_shownView, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			}
		});
	}

	public void CloseAd()
	{
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (_shownView == null) return;
				AdManager.Log("BannerAd close");
				((ViewGroup) _shownView.getParent()).removeView(_shownView);
				// Clearing lets the next ShowAd add the view again.
				_shownView = null;
			}
		});
	}
}
