package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;

/** Stand-in for Play in-app update's update info: an available update allows IMMEDIATE. */
public class AppUpdateInfo {
    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return appUpdateType == AppUpdateType.IMMEDIATE;
    }
}
