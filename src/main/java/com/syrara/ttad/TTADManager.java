package com.syrara.ttad;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangle SDK and holds one ad for each placement name that Unity uses: "FullScreenVideo"
 * and "Banner". Any other name is no ad.
 */
public class TTADManager
{
	private Map<String, AdBase> _ads = new HashMap<String, AdBase>();
	private BannerAd _bannerAd;

	public TTADManager(Activity activity)
	{
		TTAdSdk.init(activity.getApplicationContext(), AdSlotID.AppID);
		_bannerAd = new BannerAd(activity);
		_ads.put("FullScreenVideo", new FullScreenVideoAd(activity));
		_ads.put("Banner", _bannerAd);
	}

	public void LoadAd(String placement)
	{
		AdBase ad = _ads.get(placement);
		if (ad != null) ad.LoadAd();
	}

	public boolean IsAdReady(String placement)
	{
		AdBase ad = _ads.get(placement);
		return ad != null && ad.IsReady();
	}

	public void ShowAd(String placement)
	{
		AdBase ad = _ads.get(placement);
		if (ad != null) ad.ShowAd();
	}

	public void CloseBanner()
	{
		_bannerAd.CloseAd();
	}
}
