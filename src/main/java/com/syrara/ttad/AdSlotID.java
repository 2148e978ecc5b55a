/*
 * Holds the ad application id and one slot id per ad format as mutable static strings;
 * FullScreenVideoAd reads FullScressVedio as its default slot.
 */
package com.syrara.ttad;

public class AdSlotID
{
	public static String AppID			= "YOUR_APP_ID";
	public static String Banner			= "YOUR_BANNER_SLOT_ID";		// 横幅广告
	public static String Native			= "YOUR_NATIVE_SLOT_ID";		// 原生广告
	public static String RewardVedio 	= "YOUR_REWARD_VIDEO_SLOT_ID"; 		// 激励视频广告
	public static String FullScressVedio= "YOUR_FULL_SCREEN_VIDEO_SLOT_ID"; 		// 全屏视频广告
	public static String Splash     	= "YOUR_SPLASH_SLOT_ID";  	// 开屏广告
	public static String Insert			= "YOUR_INSERT_SLOT_ID";		// 插屏广告
}
