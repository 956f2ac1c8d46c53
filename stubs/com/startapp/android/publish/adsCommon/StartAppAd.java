// Stand-in for the StartApp SDK interstitial: shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static boolean showAd(Context context) {
        return false;
    }
}
