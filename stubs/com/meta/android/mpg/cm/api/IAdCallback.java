package com.meta.android.mpg.cm.api;

/**
 * Stand-in for the Meta mini-game ad SDK's ad callback: what an ad tells the game.
 */
public interface IAdCallback {
    void onAdShow();

    void onAdShowFailed(int code, String message);

    void onAdClose();

    void onAdClick();

    interface IVideoIAdCallback extends IAdCallback {
        void onAdReward();

        void onAdClickSkip();

        void onAdClose(Boolean aBoolean);
    }
}
