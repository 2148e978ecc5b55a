/*
 * Loads and shows one full-screen video ad through the bytedance openadsdk, keeping at most one
 * loaded ad in _ttFullVideoAd. The constructor builds the ad loader and starts the first load. The
 * load callback stores the ad and attaches interaction listeners. IsReady and ShowAd both read
 * that field. Closing the ad clears it, starts the next load and notifies AdManager's Unity
 * handler, so ads are served one after another.
 */
package com.syrara.ttad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syrara.ad.AdManager;
import com.syrara.um.UMManager;

public class FullScreenVideoAd extends AdBase
{
	private Activity mActivity;
	
	private TTAdNative 				_ttAdNative;
	/**
	 * Null means no ad is ready; only the load callback sets it, and the close callback clears it.
	 */
	private TTFullScreenVideoAd 	_ttFullVideoAd;	
	private String _mHorizontalCodeId;
	private String _mVerticalCodeId = AdSlotID.FullScressVedio;
	
	
	/**
	 * Requests permissions if needed and creates the loader from the application context, then
	 * loads at once so an ad can be ready before the first IsReady call.
	 */
	public FullScreenVideoAd(Activity activity)
	{
		mActivity = activity;
		
		TTAdManager ttAdManager = TTAdSdk.getAdManager();// 穿山甲SDK管理器
        TTAdSdk.getAdManager().requestPermissionIfNecessary(mActivity); // 需要申请的权限
        _ttAdNative = ttAdManager.createAdNative(mActivity.getApplicationContext());
        
        LoadAd();
	}
	
	@Override
    public boolean IsReady() 
    {
		// A false result also starts a new load, so every poll that finds no ad sends another
		// request.
		boolean b = _ttFullVideoAd != null;
		
        if(!b)LoadAd();
        AdManager.Log("IsReady: " + b);
        return b;
    }
	
	@Override
	public void LoadAd() 
	{
		AdManager.Log("加载全屏视频...");
		// Always requests the vertical slot, with orientation 1.
		loadAd(_mVerticalCodeId, 1);
    }
	
	@Override
	public void ShowAd()
	{
		// Returns silently when no ad has loaded yet.
		if (_ttFullVideoAd == null) return;
        // Posts the show call to the UI thread, so it runs there whatever thread calls ShowAd.
        mActivity.runOnUiThread(new Runnable() 
        {
            @Override
            public void run() 
            {
        		AdManager.Log("播放全屏视频广告...");
        		_ttFullVideoAd.showFullScreenVideoAd(mActivity);
            }
        });
	}
	
	/**
     * 加载全屏视频广告
     * @param codeId 广告id
     * @param orientation 期望广告的方向
     */
    private void loadAd(String codeId, int orientation) 
    {
    	AdManager.Log("FullScreenVideoAd Load...");
    	
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        //请求全屏视频广告
        _ttAdNative.loadFullScreenVideoAd(adSlot,
                new TTAdNative.FullScreenVideoAdListener() 
                
                {
                    @Override
                    public void onError(int code, String message) 
                    {
                        // A failed load is only logged, and _ttFullVideoAd stays null, so the next
                        // IsReady call retries.
                        Log.i("" , message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad)
                    {
                    	AdManager.Log("On FullScreenVideo Ad Load");
                        // Once the ad is stored, IsReady returns true even before the video is
                        // cached.
                        _ttFullVideoAd = ad;
                        _ttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() 
                        {
                            @Override
                            public void onAdShow() 
                            {
                            	AdManager.Log("FullVideoAd show");
                            }

                            @Override
                            public void onAdVideoBarClick() 
                            {
                            	AdManager.Log("FullVideoAd click");
                            }

                            @Override
                            public void onAdClose() 
                            {
                            	AdManager.Log("FullVideoAd close");

                            	UMManager.Event("FullScreenVideo");
                            	
                                // The null check keeps the clear, reload and notify steps to one
                                // run per loaded ad. Clearing the field first makes IsReady report
                                // false until the reload finishes.
                                if (_ttFullVideoAd != null)
                                {
                                	_ttFullVideoAd = null;
                                	LoadAd();
                            		AdManager.GetInstance().UnityHandler();
                                }
                                
                            }

                            @Override
                            public void onVideoComplete() 
                            {
                            	AdManager.Log("FullVideoAd complete");
                            }

                            @Override
                            public void onSkippedVideo() 
                            {
                            	AdManager.Log("FullVideoAd skipped");
                            }
                        });
                    }

                    @Override
                    public void onFullScreenVideoCached() 
                    {

                    	AdManager.Log("FullVideoAd video cached");

                    }
                });
    }
}
