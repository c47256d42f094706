package com.google.android.play.core.install.model;

/** Stand-in for Play in-app update's update types. */
public class AppUpdateType {
    /**
     * Play Core also defines FLEXIBLE as 0; this stub does not.
     */
    public static final int IMMEDIATE = 1;
}
