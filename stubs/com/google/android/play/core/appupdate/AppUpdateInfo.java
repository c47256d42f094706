package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;

/** Stand-in for Play in-app update's update info: IMMEDIATE is allowed. */
public class AppUpdateInfo {
    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // Fixed answer: only IMMEDIATE, unlike Play Core's per-update answer.
        return appUpdateType == AppUpdateType.IMMEDIATE;
    }
}
