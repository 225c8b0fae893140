// Stand-in for StartApp's ad SDK (an ad service, not rebuilt): its calls do nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void showAd(Context context) {
    }

    public void loadAd() {
    }
}
