package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play in-app update, with no Play store: an update is available once a caller says
 * that a version code is out (as Play's testing fake allows; 0 is none); its flow opens the store page.
 */
public class AppUpdateManager {
    private static int availableVersionCode;

    public static void setUpdateAvailable(int versionCode) {
        availableVersionCode = versionCode;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(availableVersionCode != 0
                ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    /**
     * Ignores info and the update type and starts a store-page intent, where Play starts its own
     * update flow through an IntentSender.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
        return true;
    }
}
