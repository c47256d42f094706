package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Stand-in for the StartApp SDK: no ad network here; it keeps what it is told. */
public class StartAppSDK {
    public static String appId;
    public static Boolean userConsent;

    /**
     * Ignores returnAds, which StartApp uses to turn its return ads on or off.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        userConsent = enabled;
    }
}
