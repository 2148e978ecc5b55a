package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pangle ad SDK's loader: no ad server. A load answers on the main looper; it
 * fails when the SDK has no app id or the slot id is empty, and otherwise brings a new ad.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        final String error = check(slot);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onError(40001, error);
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadBannerAd(final AdSlot slot, final BannerAdListener listener) {
        final String error = check(slot);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onError(40001, error);
            } else {
                listener.onBannerAdLoad(new TTBannerAd(context, slot.getCodeId()));
            }
        });
    }

    private static String check(AdSlot slot) {
        if (TTAdSdk.appId == null || TTAdSdk.appId.isEmpty()) {
            return "ad SDK not initialised";
        }
        if (slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
            return "empty slot id";
        }
        return null;
    }
}
