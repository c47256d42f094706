/*
 * Walks the app's screens from its launcher intent. Each started activity is built up to resumed,
 * and its texts, new toasts, permission request and showing dialog are printed. The next intent it
 * started then drives the following round, until none is started or one has no component.
 * SplashActivityTest reuses settle.
 */
package com.RaldaDex.BomDiaTardeNoiteSemanaAmor;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The start (README), not a test: Robolectric plays the device; each step is printed. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Toast> toasts = shadowOf(app).getShownToasts();
        // shown counts the toasts already printed, since getShownToasts keeps every toast of the
        // run.
        for (int shown = 0; intent != null && intent.getComponent() != null; ) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen " + activity.getLocalClassName() + ":" + texts(activity.getWindow().getDecorView()));
            if (activity instanceof SplashActivity) settle((SplashActivity) activity);
            while (shown < toasts.size()) {
                System.out.println("Toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(shown++)), "text"));
            }
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) System.out.println("Permission requested: " + Arrays.toString(request.requestedPermissions));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " " + Arrays.toString(shadowOf(dialog).getItems()));
            }
            // One started intent is followed per screen; any others it started are not.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Runs the main looper until the config fetches have ended. */
    static void settle(SplashActivity splash) throws Exception {
        // Each AsyncTask's result is awaited before the looper is idled, so its onPostExecute and
        // whatever that starts get to run. loadBackupInfo is read only after that idle, so a
        // backup fetch begun then is awaited too.
        if (splash.loadInfo != null) splash.loadInfo.get(30, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        if (splash.loadBackupInfo != null) splash.loadBackupInfo.get(30, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
    }

    private static String texts(View view) {
        // Depth-first in child order, so texts come out in layout order; Buttons count too, being
        // TextViews.
        String texts = view instanceof TextView ? " [" + ((TextView) view).getText() + "]" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }
}
