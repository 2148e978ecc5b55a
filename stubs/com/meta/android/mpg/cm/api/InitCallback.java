package com.meta.android.mpg.cm.api;

/**
 * Stand-in for the Meta mini-game ad SDK's answer to init.
 */
public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int code, String message);
}
