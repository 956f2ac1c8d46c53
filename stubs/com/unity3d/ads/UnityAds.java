// Stand-in for the Unity Ads SDK: never ready; show reports an error to the listener.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
    }

    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) {
        if (listener != null) listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "No ad is ready");
    }
}
