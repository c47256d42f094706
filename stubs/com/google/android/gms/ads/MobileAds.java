package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads: no ad network here; it keeps the app id it is given. */
public class MobileAds {
    public static String appId;

    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
    }
}
