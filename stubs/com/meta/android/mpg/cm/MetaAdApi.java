package com.meta.android.mpg.cm;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

/**
 * Stand-in for the Meta mini-game ad SDK: no ad server and no ad screens. Init fails on an empty
 * app key, and no ad shows before a good init: that failure is answered at once, on the caller's
 * thread. A shown ad runs its callbacks on the main looper: a video shows, plays VIDEO_MILLIS, then
 * rewards and closes; a banner shows and stays until its close button is pressed.
 */
public class MetaAdApi {
    private static final String TAG = "MetaAdApi";
    public static final long VIDEO_MILLIS = 15000L;
    private static final MetaAdApi INSTANCE = new MetaAdApi();

    private boolean initialised;
    private IAdCallback shownBanner;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        initialised = appKey != null && !appKey.isEmpty();
        if (initialised) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed(1001, "empty app key");
        }
    }

    public void showVideoAd(int position, final IAdCallback.IVideoIAdCallback callback) {
        if (!initialised) {
            callback.onAdShowFailed(1002, "ad SDK not initialised");
            return;
        }
        Log.i(TAG, "video " + position + " plays");
        Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onAdShow);
        main.postDelayed(() -> {
            callback.onAdReward();
            callback.onAdClose(true);
        }, VIDEO_MILLIS);
    }

    public void showBannerAd(int position, final IAdCallback callback) {
        if (!initialised) {
            callback.onAdShowFailed(1002, "ad SDK not initialised");
            return;
        }
        Log.i(TAG, "banner " + position + " shown");
        shownBanner = callback;
        new Handler(Looper.getMainLooper()).post(callback::onAdShow);
    }

    /**
     * What the shown banner's close button does; a test presses it in the user's place.
     */
    public void closeBanner() {
        IAdCallback banner = shownBanner;
        shownBanner = null;
        if (banner != null) {
            banner.onAdClose();
        }
    }
}
