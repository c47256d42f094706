package com.apptracker.android.track;

import android.content.Context;

/** Stand-in for the AppTracker SDK: no ad network here; it keeps the API key of its session. */
public class AppTracker {
    public static String apiKey;

    public static void startSession(Context context, String apiKey) {
        AppTracker.apiKey = apiKey;
    }
}
