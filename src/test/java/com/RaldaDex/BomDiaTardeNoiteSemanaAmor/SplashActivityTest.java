/*
 * Drives SplashActivity under Robolectric and checks which screen it opens and what it leaves in
 * Constant and the SDK stubs. Each test goes through start(), which may point SERVER_URL at a new
 * ConfigServer, then builds the activity and waits for its fetches. reset() snapshots Constant
 * once and restores it before each test; of the stubs' statics, only the update availability is
 * reset.
 */
package com.RaldaDex.BomDiaTardeNoiteSemanaAmor;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.apptracker.android.track.AppTracker;
import com.example.util.Constant;
import com.google.ads.consent.*;
import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.startapp.android.publish.adsCommon.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.HashMap;

import server.ConfigServer;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.*;
import static com.example.util.Constant.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Static so it outlives test instances: the first reset() records the values Constant starts
     * with, and every later call writes them back.
     */
    private static final HashMap<Field, Object> DEFAULTS = new HashMap<>();
    private static final String MAIN = MainActivity.class.getName(), UPDATED = Activity_Updated.class.getName();
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        for (Field field : Constant.class.getFields()) {
            // Passing null as the target works only because every public field of Constant is
            // static; a final one would make set throw.
            if (DEFAULTS.containsKey(field)) field.set(null, DEFAULTS.get(field));
            else DEFAULTS.put(field, field.get(null));
        }
        AppUpdateManager.setUpdateAvailable(0);
    }

    private static String serve(String config) throws Exception {
        // Port 0 lets the system choose a free port. ConfigServer takes its path from SERVER_URL
        // as it stands before this returns, which is /info.json after reset() and matches the URL
        // built here.
        return "http://localhost:" + ConfigServer.start(0, config.getBytes()).getAddress().getPort() + "/info.json";
    }

    /** pass: storage granted, not in the EEA. */
    private SplashActivity start(String config, boolean pass) throws Exception {
        if (config != null) SERVER_URL = serve(config);
        // With no geography stored, the ConsentInformation stub counts the device as in the EEA.
        if (pass) ConsentInformation.getInstance(app).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);
        if (pass) shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppStart.settle(splash);
        return splash;
    }

    private static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Each getNextStartedActivity call consumes an intent, so implicit intents with no
        // component are skipped until an explicit one or null comes.
        return intent == null ? null : intent.getComponent() == null ? opened(activity) : intent.getComponent().getClassName();
    }

    @Test
    public void startUpOpensMain() throws Exception {
        SplashActivity splash = start("{}", true);
        assertEquals(app.getColor(R.color.m_color_primary_dark), splash.getWindow().getStatusBarColor());
        assertEquals(MAIN, opened(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSkipsSdksAndFetch() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = start(null, false);
        assertEquals(asList(MAIN, "0", null), asList(opened(splash), vn, splash.loadInfo));
    }

    @Test
    public void testModeSetsUpSdksWithTestIdsAndToastsEachStep() throws Exception {
        TESTMODE = true;
        // The stub's flag is static and never reset, so it is cleared here to prove that
        // disableSplash runs in this start.
        StartAppAd.splashDisabled = false;
        start("{}", true);
        assertEquals(asList(1, "1.0", app.getPackageName(), test_interstitial_id, gg_appid, test_aco_appid, sta_appid, ltb_api, true),
                asList(vc, vn, pk, interstitial_id, MobileAds.appId, AdColony.appId, StartAppSDK.appId, AppTracker.apiKey, StartAppAd.splashDisabled));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // test mode is in the EEA
        // showedToast needs the exact text, so each step string must match SplashActivity's toast
        // word for word.
        for (String step : "Start Load Info,result=true,2. Check Version,3. Check Permission,4. Prepare GDPR,5. Run Ads,6. Run main".split(",")) {
            assertTrue(step, ShadowToast.showedToast(step));
        }
    }

    @Test
    public void serverConfigFillsConstantElseBackupOnce() throws Exception {
        start("{'AIMS':'0','LATEST_VER':'0.9','APPSTORE':'XX','ALT_USED':'Y'}", true);
        assertEquals(asList("0", "0.9", "XX", "Y"), asList(AIMS, LATEST_VER, APPSTORE, ALT_USED));
        for (int failure = 0; failure < 3; failure++) { // 404 by TESTFAILED, not JSON, time-out
            reset();
            // Served before SERVER_URL changes, so this server answers at /info.json, the path
            // back_serv ends in.
            back_serv = serve("{'LATEST_VER':'0.5'}");
            TESTFAILED = failure == 0;
            TESTTIMEOUT = failure == 2; // even with no time-out set
            CTM = 0;
            // Bound and listening but never accepting, so the connection is made yet no reply
            // comes; with CTM 0 the fetch cannot time out on its own.
            ServerSocket silent = new ServerSocket(0);
            // "[]" is valid JSON but not an object, so LoadInfo's JSONObject constructor throws
            // and the fetch gives false.
            SERVER_URL = failure == 2 ? "http://localhost:" + silent.getLocalPort() : serve(failure == 1 ? "[]" : "{}");
            assertEquals(MAIN, opened(start(null, true)));
            silent.close();
            assertEquals(asList(back_serv, v_backhost, 0, "0.5"), asList(SERVER_URL, v_host, CTM, LATEST_VER));
        }
        // The appended x makes the backup path one the server answers with 404, and "[]" fails the
        // primary, so both fetches fail.
        back_serv += "x";
        assertEquals(MAIN, opened(start("[]", false)));
        assertTrue(isFailedServer);
    }

    @Test
    public void aimsSetsInterFlagsInOrder() throws Exception {
        GG_INTER_ADS_ON_CAT = GG_INTER_ADS_ON_CLICK = GG_INTER_REWARD_ADS = true;
        for (String aims : new String[]{"0", "10100"}) { // shorter leaves the rest; longer: the rest ignored
            start("{'AIMS':'" + aims + "'}", true);
            // Digit i of AIMS sets the i-th flag listed here, with '1' meaning true: "0" clears
            // only START, while "10100" gives true, false, true, false and its fifth digit is
            // ignored.
            assertEquals(aims.equals("0") ? asList(false, true, true, true) : asList(true, false, true, false),
                    asList(GG_INTER_ADS_ON_START, GG_INTER_ADS_ON_CAT, GG_INTER_ADS_ON_CLICK, GG_INTER_REWARD_ADS));
        }
    }

    @Test
    public void versionCheckOpensUpdateScreenOnlyForHigher() throws Exception {
        // 1.0 is expected not to count as newer, so the flow goes on to request storage, while 1.1
        // opens Activity_Updated.
        assertNotNull(shadowOf(start("{'LATEST_VER':'1.0'}", false)).getLastRequestedPermission()); // empty: any "{}"
        SplashActivity splash = start("{'LATEST_VER':'1.1'}", false);
        assertEquals(UPDATED, opened(splash));
        assertTrue(splash.isFinishing());
        Activity updated = Robolectric.buildActivity(Activity_Updated.class).setup().get();
        assertTrue(((TextView) updated.findViewById(R.id.tv_update)).getText().toString().contains("1.1"));
        updated.findViewById(R.id.btn_update).performClick();
        assertEquals("market://details?id=" + pk, shadowOf(updated).getNextStartedActivity().getDataString());
    }

    @Test
    public void playUpdateResultLeadsOn() throws Exception {
        String config = "{'LATEST_VER':'2.0','APPSTORE':'GG','ALT_USED':'N'}";
        // No Play update is reported yet, so the flow falls back to Activity_Updated; after
        // setUpdateAvailable(2), the Play flow is started for a result instead.
        assertEquals(UPDATED, opened(start(config, false)));
        AppUpdateManager.setUpdateAvailable(2);
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) { // OK: the permission step; else the version check
            SplashActivity splash = start(config, false);
            // Pops the stub's store intent and feeds the result back through onActivityResult,
            // with the request code it was started with.
            shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivityForResult().intent, result, null);
            assertEquals(result == Activity.RESULT_OK ? null : UPDATED, opened(splash));
            assertEquals(result == Activity.RESULT_OK, shadowOf(splash).getLastRequestedPermission() != null);
        }
    }

    @Test
    public void permissionToastsIfDeniedAndLeadsOn() throws Exception {
        SplashActivity splash = start("{}", false);
        String[] storage = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Robolectric never answers a permission request by itself, so the callback is called
        // directly, first denied and then granted.
        splash.onRequestPermissionsResult(124, storage, new int[]{PERMISSION_DENIED});
        assertTrue(ShadowToast.showedToast("Some Permission is Denied"));
        assertEquals(MAIN, opened(splash));
        splash.onRequestPermissionsResult(124, storage, new int[]{PERMISSION_GRANTED});
        assertEquals(MAIN, opened(splash));
    }

    @Test
    public void storedConsentIsPassedOn() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        r_consent = "NON_PERSONALIZED";
        for (ConsentStatus status : new ConsentStatus[]{ConsentStatus.PERSONALIZED, ConsentStatus.NON_PERSONALIZED}) {
            ConsentInformation.getInstance(app).setConsentStatus(status);
            assertEquals(MAIN, opened(start("{}", false)));
            boolean on = status == ConsentStatus.PERSONALIZED;
            assertEquals(asList(status.name(), on ? "1" : "0", on),
                    asList(r_consent, AdColony.options.gdprConsentString, StartAppSDK.userConsent));
        }
    }

    @Test
    public void consentFormAndFailuresLeadToAds() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = start("{}", false);
        assertNull(opened(splash));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(MAIN, opened(splash));
        privacy = "no url";
        assertEquals(MAIN, opened(start("{}", false)));
        publisher_id = "";
        assertEquals(MAIN, opened(start("{}", false)));
    }

    @Test
    public void startInterstitialLeadsToMain() throws Exception {
        for (String adUnit : new String[]{"ad-unit", ""}) { // shown and closed; failed to load
            // The InterstitialAd stub loads with a non-empty id and fails with an empty one, so
            // both listener paths must reach MainActivity.
            interstitial_id = adUnit;
            assertEquals(MAIN, opened(start("{'AIMS':'1'}", true)));
        }
    }
}
