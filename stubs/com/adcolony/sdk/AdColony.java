package com.adcolony.sdk;

import android.app.Activity;

/** Stand-in for the AdColony SDK: no ad network here; it keeps its last configuration. */
public class AdColony {
    public static String appId;
    public static AdColonyAppOptions options;

    /**
     * Only stores its arguments, unlike AdColony, which sets up its SDK.
     */
    public static boolean configure(Activity activity, AdColonyAppOptions appOptions, String appId, String... zoneIds) {
        AdColony.appId = appId;
        options = appOptions;
        return true;
    }
}
