package com.startapp.android.publish.adsCommon;

/** Stand-in for StartApp's ads: no ad network here; it keeps whether its splash ad is off. */
public class StartAppAd {
    public static boolean splashDisabled;

    public static void disableSplash() {
        splashDisabled = true;
    }
}
