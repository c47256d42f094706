package com.RaldaDex.BomDiaTardeNoiteSemanaAmor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (see README), not a test: Robolectric plays the device. It starts the launcher activity
 * and prints each screen, toast, pending permission request and showing dialog, in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (int printed = 0; intent != null && intent.getComponent() != null; ) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen " + activity.getLocalClassName() + ":" + texts(activity.getWindow().getDecorView()));
            if (activity instanceof SplashActivity) settle((SplashActivity) activity);
            for (; printed < toasts.size(); printed++) {
                System.out.println("Toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(printed)), "text"));
            }
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) System.out.println("Permission requested: " + Arrays.toString(request.requestedPermissions));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " " + Arrays.toString(shadowOf(dialog).getItems()));
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        if (intent != null) System.out.println("Opens " + intent);
    }

    /** Runs the main looper until the config fetch, and the backup's, have ended (bounded). */
    static void settle(SplashActivity splash) throws Exception {
        shadowOf(getMainLooper()).idle();
        if (splash.loadInfo != null) splash.loadInfo.get(30, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        if (splash.loadBackupInfo != null) splash.loadBackupInfo.get(30, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
    }

    private static String texts(View view) {
        if (view instanceof TextView) return " [" + ((TextView) view).getText() + "]";
        String texts = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }
}
