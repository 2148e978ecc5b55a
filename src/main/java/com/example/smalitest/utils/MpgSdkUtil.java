/*
 * Wraps MetaAdApi calls for reward videos, a full-screen video and a banner, with static flags and
 * timestamps that gate repeats. initSDK must run first: it stamps both last-show times with the
 * current time, so the timed gates stay closed for three minutes after start. Each show method
 * checks its gate, then passes a placement id and an anonymous callback whose onAdShow sets a busy
 * flag and whose close and failure callbacks clear it. Banner failures retry after 15 seconds, and
 * the first four banner closes each re-show it after 60 seconds. One reward method reports its
 * result to Unity through UnitySendMessage.
 */
package com.example.smalitest.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;
import com.unity3d.player.UnityPlayer;

public class MpgSdkUtil {
    public static final String TAG = "GBD";

    private static final long interstitialAdIntervalo = 3 * 60 * 1000L;
    /**
     * Minimum gap, 180000 ms, between full-screen shows, measured from lastFullScreenShowTime.
     */
    private static final long fullScreenIntervalo = 3 * 60 * 1000L;

    /**
     * Epoch-millisecond times of the last show; initSDK sets both to the start time.
     */
    private static long lastInterstitialAdShowTime;
    private static long lastFullScreenShowTime;

    private static long lastBannerCloseTime;
    /**
     * True while a reward video is on screen; while it is true, canRewardAdShow blocks both reward
     * methods.
     */
    public static boolean isRewardAdShow;
    /**
     * Set in the full-screen onAdShow and cleared on close or failure; canFullScreenShow refuses
     * while it is true.
     */
    public static boolean isFullScreenAdShow;
    public static boolean isInterstitialAdShow;

    /**
     * Counts banner closes for the whole process and never resets.
     */
    private static int bannerCloseTimes = 0;


    /**
     * Passes only when more than 180 seconds have passed since the last full-screen show and none
     * is on screen; e.g. a delta of 200000 ms logs 200 and passes, while 120000 logs 120 and
     * fails.
     */
    private static boolean canFullScreenShow() {
        //时间
        boolean result = false;
        long delta = System.currentTimeMillis() - lastFullScreenShowTime;
        if (delta > fullScreenIntervalo) {
            result = true;
        }
        if (result) {
            Log.e(TAG, "VideoAdShow: true " + delta / 1000);
        } else {
            Log.e(TAG, "VideoAdShow: false " + delta / 1000);
        }
        // Both operands are plain booleans that are already evaluated, so the non-short-circuit &
        // gives the same result as &&.
        return !isFullScreenAdShow & result;
    }

    /**
     * Time-only gate for interstitials, using the same rule as the full-screen gate but with no
     * busy flag.
     */
    private static boolean canInterstitialAdShow() {
        //时间
        boolean result = false;
        long delta = System.currentTimeMillis() - lastInterstitialAdShowTime;
        if (delta > interstitialAdIntervalo) {
            result = true;
        }
        if (result) {
            Log.e(TAG, "InterstitialAdShow: true " + delta / 1000);
        } else {
            Log.e(TAG, "InterstitialAdShow: false " + delta / 1000);
        }
        return result;
    }


    /**
     * Reward videos have no time gate; only a reward ad already on screen blocks a new one.
     */
    private static boolean canRewardAdShow() {
        return !isRewardAdShow;
    }

    /**
     * The timestamps are set before init, so both timed gates start closed; the init result is
     * only logged, and nothing in this class waits for it.
     */
    public static void initSDK(Application application, String id) {
        lastInterstitialAdShowTime = System.currentTimeMillis();
        lastFullScreenShowTime = System.currentTimeMillis();
        MetaAdApi.get().init(application, id, new InitCallback() {
            @Override
            public void onInitSuccess() {
                Log.e(TAG, "onInitSuccess");
            }

            @Override
            public void onInitFailed(int code, String message) {
                Log.e(TAG, String.format("onInitFailed: code: %1d,  msg: %2s", code, message));
            }
        });
    }

    /**
     * Reward video whose outcome reaches Unity: the object MyObj receives myAdCallback with "true"
     * on reward and "false" on show failure, and a close without reward sends nothing.
     */
    public static void showRewardVideoWithUnityCallback() {
        Log.e(TAG, "showRewardVideoWithUnityCallback");
        if (canRewardAdShow()) {
            MetaAdApi.get().showVideoAd(999113300, new IAdCallback.IVideoIAdCallback() {
                @Override
                public void onAdShow() {
                    isRewardAdShow = true;
                    Log.e(TAG, "onAdShow");
                }

                @Override
                public void onAdShowFailed(int code, String message) {
                    isRewardAdShow = false;
                    Log.e(TAG, "onAdShowFailed： " + code + ":" + message);
                    UnityPlayer.UnitySendMessage("MyObj", "myAdCallback", "false");
                }

                @Override
                public void onAdClose() {
                    isRewardAdShow = false;
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "onAdClick");
                }

                @Override
                public void onAdReward() {
                    Log.e(TAG, "onAdReward");
                    UnityPlayer.UnitySendMessage("MyObj", "myAdCallback", "true");
                }

                @Override
                public void onAdClickSkip() {
                    Log.e(TAG, "onAdClickSkip");
                }

                // Both onAdClose overloads clear the flag, so whichever one the SDK calls reopens
                // the gate.
                @Override
                public void onAdClose(Boolean aBoolean) {
                    isRewardAdShow = false;
                    Log.e(TAG, "onAdClose");
                }
            });
        }

    }

    /**
     * Same gate and flag handling as the Unity variant, but with another placement id and no
     * message to Unity, so a reward is only logged.
     */
    public static void showRewardVideo() {
        Log.e(TAG, "showRewardVideo");
        if (canRewardAdShow()) {
            MetaAdApi.get().showVideoAd(999000000, new IAdCallback.IVideoIAdCallback() {
                @Override
                public void onAdShow() {
                    isRewardAdShow = true;
                    Log.e(TAG, "onAdShow");
                }

                @Override
                public void onAdShowFailed(int code, String message) {
                    isRewardAdShow = false;
                    Log.e(TAG, "onAdShowFailed： " + code + ":" + message);
                }

                @Override
                public void onAdClose() {
                    isRewardAdShow = false;
                    Log.e(TAG, "onAdClose");
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "onAdClick");
                }

                @Override
                public void onAdReward() {
                    Log.e(TAG, "onAdReward");
                }

                @Override
                public void onAdClickSkip() {
                    Log.e(TAG, "onAdClickSkip");
                }

                @Override
                public void onAdClose(Boolean aBoolean) {
                    isRewardAdShow = false;
                    Log.e(TAG, "onAdClose");
                }
            });
        }

    }

    /**
     * Has no gate; failures and closes schedule further calls to this same method, so one call can
     * start a chain of retries and re-shows.
     */
    public static void showBanner() {
        Log.e(TAG, "showBanner");
        int bannerId = 999000002;

        MetaAdApi.get().showBannerAd(bannerId, new IAdCallback() {
            @Override
            public void onAdShow() {
                Log.e(TAG, "showBanner ： onAdShow");
            }

            @Override
            public void onAdShowFailed(int code, String message) {
                try {
                    // new Handler() throws on a thread without a Looper. So the retry goes to the
                    // main Looper, and this thread goes on.
                    if (Looper.myLooper() == null) {
                        Log.e(TAG, "showBanner.onAdShowFailed： " + code + ":" + message);
                        //15秒后再次请求，自动容错
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showBanner();
                            }
                        }, 15000);
                    } else {
                        Log.e(TAG, "showBanner.onAdShowFailed： " + code + ":" + message);
                        // This thread has a Looper here, so the retry is queued on that same
                        // thread after 15000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showBanner();
                            }
                        }, 15000);
                    }
                } catch (Exception e) {
                    // If scheduling throws, the retry runs at once on this thread with no delay.
                    showBanner();
                }
            }

            @Override
            public void onAdClose() {
                Log.e(TAG, "showBanner ： onAdClose");
                // Closes 1 to 4 each schedule a re-show 60000 ms later; from the fifth close on,
                // none is scheduled.
                bannerCloseTimes++;
                if (bannerCloseTimes < 5) {
                    // Binds to the calling thread's Looper, so this path requires onAdClose to
                    // arrive on a thread that has one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showBanner();
                        }
                    }, 60000);
                }
            }

            @Override
            public void onAdClick() {
                Log.e(TAG, "showBanner ： onAdClick");
            }
        });
    }

    /**
     * The three-minute gate restarts from the moment the ad shows, not from this call.
     */
    public static void showFullScreenAd() {
        Log.e(TAG, "showFullScreenAd");
        if (canFullScreenShow()) {

            MetaAdApi.get().showVideoAd(999113301, new IAdCallback.IVideoIAdCallback() {
                @Override
                public void onAdShow() {
                    isFullScreenAdShow = true;
                    // Stamped only on a real show, so a failed show keeps the old time and the
                    // next timer tick can try again.
                    lastFullScreenShowTime = System.currentTimeMillis();

                    Log.e(TAG, "onAdShow");
                }

                @Override
                public void onAdShowFailed(int code, String message) {
                    isFullScreenAdShow = false;
                    Log.e(TAG, "onAdShowFailed： " + code + ":" + message);
                }

                @Override
                public void onAdClose() {
                    isFullScreenAdShow = false;
                    Log.e(TAG, "onAdClose");
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "onAdClick");
                }

                @Override
                public void onAdReward() {
                    Log.e(TAG, "onAdReward");
                }

                @Override
                public void onAdClickSkip() {
                    Log.e(TAG, "onAdClickSkip");
                }

                @Override
                public void onAdClose(Boolean aBoolean) {
                    isFullScreenAdShow = false;
                    Log.e(TAG, "onAdClose");
                }
            });
        }

    }
}
