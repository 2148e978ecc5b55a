/*
 * Fragment singleton that Unity calls to load, check, show and close ads through a TTADManager,
 * and to report events through UMManager. GetInstance creates the instance and attaches it to
 * Unity's current activity. Init must run before any ad call, because it creates the TTADManager.
 * adState starts at 0 and becomes 1 only after IsAdReady succeeds, and LoadAd, ShowAd and
 * CloseBanner do nothing until then.
 */
package com.syrara.ad;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.syrara.ttad.TTADManager;
import com.syrara.um.UMManager;

public class AdManager extends Fragment {
    private String gameObjectName = "[AdManager]";
    private static AdManager Instance = null;
    public Activity mActivity;

    private static final String TAG = "AdManager";

    /**
     * 0 until some placement reports ready, then 1; no code sets it back.
     */
    private int adState = 0;
    private TTADManager ttadManager;

    /**
     * Creates the instance lazily and adds it under the tag "AdManager"; commit is asynchronous,
     * so the fragment is attached after this call returns.
     */
    public static AdManager GetInstance() {
        if (AdManager.Instance == null) {
            AdManager.Instance = new AdManager();
            UnityPlayer.currentActivity.getFragmentManager().beginTransaction().add(Instance, TAG).commit();
        }
        return AdManager.Instance;
    }

    public void Init(String gameObjectName) {
        this.mActivity = UnityPlayer.currentActivity;
        this.gameObjectName = gameObjectName;
        ttadManager = new TTADManager(mActivity);

        UMManager.GetInstance().Init(mActivity);

        UMManager.Event("test");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this same instance, along with its TTADManager, across configuration changes of
        // the activity.
        setRetainInstance(true);
        Log.i(TAG, "AdManager onCreate ");
    }

    public void LoadAd(String placement) {
        Log.i(TAG, placement);
        if (adState == 1) {
            ttadManager.LoadAd(placement);
        } else if (adState == 0) {
        } else {
        }
    }

    public boolean IsAdReady(String placement) {
        if (ttadManager.IsAdReady(placement)) {
            adState = 1;
            return true;
        }

        return false;
    }

    public void CloseBanner() {
        if (adState == 1) {
            ttadManager.CloseBanner();
        } else if (adState == 0) {
        } else {
        }
    }

    public void ShowAd(String placement) {
        Log.i(TAG, "ShowAd: "+placement + " -- adState: " + adState);
        if (adState == 1) {
            ttadManager.ShowAd(placement);
        } else if (adState == 0) {
        } else {
        }
    }

    /**
     * Uses Instance directly, so GetInstance and Init must have run first.
     */
    public static boolean IsReady(String placement) {
        Log("IsReady:" + placement);
        return Instance.IsAdReady(placement);
    }

    public void UnityHandler() {
        // Sends AdHandler with an empty message to the game object named in Init.
        UnityPlayer.UnitySendMessage(Instance.gameObjectName, "AdHandler", "");
    }

    public static void Log(String s) {
        Log.i(TAG, "Android Log: " + s);
    }
}
