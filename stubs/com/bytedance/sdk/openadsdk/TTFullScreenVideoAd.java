package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a loaded Pangle full-screen video: no video screen. Shown, it runs its callbacks on
 * the main looper: it shows, plays VIDEO_MILLIS, completes and closes.
 */
public class TTFullScreenVideoAd {
    public static final long VIDEO_MILLIS = 15000L;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener shown = listener;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(shown::onAdShow);
        main.postDelayed(() -> {
            shown.onVideoComplete();
            shown.onAdClose();
        }, VIDEO_MILLIS);
    }
}
