/*
 * Runs the launch sequence before the main screen: with a network connection it sets up the ad
 * SDKs, loads remote settings into Constant, then walks a chain of private steps, each one calling
 * the next from a callback. The chain is settings load (retried once on a backup server),
 * interstitial flags, an optional Play in-app update or server version check, storage permission,
 * GDPR consent and an optional start interstitial, ending in RunningApp, which opens MainActivity.
 * State is shared through static Constant fields and the flags f_backupurl and f_needupdate.
 * Without a network the activity goes straight to RunningApp.
 */
package com.RaldaDex.BomDiaTardeNoiteSemanaAmor;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.apptracker.android.track.AppTracker;
import com.example.async.LoadInfo;
import com.example.interfaces.InfoListener;
import com.example.interfaces.InterAdListener;
import com.example.util.Constant;
import com.example.util.Methods;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SplashActivity extends AppCompatActivity {

    Methods methods;
    /**
     * Kept as a field so the form listener can call show() on the same ConsentForm once load() has
     * finished.
     */
    ConsentForm form;
    /**
     * Request code that ties the storage permission request in Check_Permission to its answer in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    /**
     * Request code for the immediate in-app update flow; onActivityResult only acts on results
     * carrying it.
     */
    private final static int MY_REQUEST_CODE = 200;
    LoadInfo loadInfo;
    LoadInfo loadBackupInfo;
    /**
     * Set once the backup server has been tried, so a second failure does not start another retry.
     */
    private boolean f_backupurl = false;
    /**
     * Set when the server reports a newer version; RunningApp checks it so MainActivity is not
     * opened over the update screen.
     */
    private boolean f_needupdate = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // setStatusBarColor exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.m_color_primary_dark));
        }
        // Interstitials shown through methods report back here; this onClick continues the launch
        // by calling RunningApp, which is how RunAds hands control on after an ad.
        methods = new Methods(this, new InterAdListener() {
            @Override
            public void onClick(int position, String type) {
                RunningApp();
            }
        });

        if (methods.isNetworkAvailable()) {
            initial_everything();
            getAppInfo();
        } else {
            RunningApp();
        }
    }
    private void initial_everything(){

        try {
            // Version code, package name and version name go into Constant; runVersion_Updated
            // later compares Constant.vn with the server's latest version. A lookup failure only
            // prints the trace and leaves them unset.
            Constant.vc = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            Constant.pk = getApplicationContext().getPackageName();
            Constant.vn = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // In test mode the ad unit and zone IDs are replaced with their test values before any ad
        // SDK is set up below.
        if (Constant.TESTMODE){
            Constant.banner_id = Constant.test_banner_id;
            Constant.interstitial_id = Constant.test_interstitial_id;
            Constant.nativeAdv_id = Constant.test_nativeAdv_id;
            Constant.aco_appid = Constant.test_aco_appid;
            Constant.aco_zoneid = Constant.test_aco_zoneid;
        }
        MobileAds.initialize(getApplicationContext(), Constant.gg_appid);

        initAdColonySDK();
        initStartAppSDK();
        AppTracker.startSession(getApplicationContext(), Constant.ltb_api);
    }
    private void getAppInfo(){
        // Test switches: one sets CTM to 100, the other appends "failed" to SERVER_URL, but only
        // while the backup server has not been used.
        if (Constant.TESTTIMEOUT) Constant.CTM = 100;
        if (Constant.TESTFAILED) if (!f_backupurl) Constant.SERVER_URL = Constant.SERVER_URL + "failed";
        loadInfo = new LoadInfo(new InfoListener() {
            @Override
            public void onStart() {
                if (Constant.TESTMODE) methods.showToast("Start Load Info");
            }

            @Override
            public void onEnd(Boolean result) {
                if (Constant.TESTMODE) methods.showToast("result=" + result);
                // On success the interstitial flags are parsed first, then the Play in-app update
                // check runs only for store "GG" with ALT_USED "N"; every other case goes to the
                // server version check.
                if(result){
                    SetInterAdsMode();
                    if (Constant.APPSTORE.equals("GG") && Constant.ALT_USED.equals("N")){
                        CheckInAppUpdate();
                    } else runVersion_Updated();

                }else {
                    // First failure: point SERVER_URL and v_host at the backup values, reset CTM
                    // to 0 and run a second LoadInfo. Its success joins the normal path but skips
                    // the in-app update check; its failure marks isFailedServer and opens the main
                    // screen anyway.
                    if (!f_backupurl){
                        f_backupurl = true;
                        Constant.SERVER_URL = Constant.back_serv;
                        Constant.v_host = Constant.v_backhost;
                        Constant.CTM = 0;
                        if (Constant.TESTTIMEOUT) methods.showToast("Timout = " +Constant.CTM);
                        loadBackupInfo = new LoadInfo(new InfoListener() {
                            @Override
                            public void onStart() {
                                if (Constant.TESTMODE) methods.showToast("Connecting to server...");
                            }

                            @Override
                            public void onEnd(Boolean result) {
                                if(result){
                                    SetInterAdsMode();
                                    runVersion_Updated();
                                } else {
                                    Constant.isFailedServer = true;
                                    RunningApp();
                                }
                            }
                        });

                        loadBackupInfo.execute();
                    } else {
                        methods.showToast("Can't connect to server!!!");
                        finish();
                    }

                }
            }
        });
        loadInfo.execute();
    }
    /**
     * Reads AIMS one character per flag: positions 0 to 3 set the start, category, click and
     * reward interstitial flags, and any character other than "0" turns a flag on. For "1010",
     * start and click are on, category and reward off. Characters past index 3 are ignored, and a
     * shorter string leaves the remaining flags as they were.
     */
    private void SetInterAdsMode() {
        if (Constant.TESTMODE) methods.showToast("aims="+Constant.AIMS+ " lenght="+ Constant.AIMS.length());
        for (int i=0; i< Constant.AIMS.length(); i++){
            switch (i){
                case 0:
                    Constant.GG_INTER_ADS_ON_START = !Constant.AIMS.substring(i, i+1).equals("0");
                    break;
                case 1:
                    Constant.GG_INTER_ADS_ON_CAT = !Constant.AIMS.substring(i, i+1).equals("0");
                    break;
                case 2:
                    Constant.GG_INTER_ADS_ON_CLICK = !Constant.AIMS.substring(i, i+1).equals("0");
                    break;
                case 3:
                    Constant.GG_INTER_REWARD_ADS = !Constant.AIMS.substring(i, i+1).equals("0");
                    break;
            }
        }
    }
    private void runVersion_Updated(){
        if (Constant.TESTMODE) methods.showToast("2. Check Version");
        String mVersion, aVersion;
        mVersion = Constant.vn;
        aVersion = Constant.LATEST_VER;
        // No latest version from the server means no update check, so the permission step follows
        // directly.
        if (aVersion == null || aVersion.isEmpty()){
            Check_Permission();
        } else {
            // Letters and dots are stripped and the remaining digits compared as integers: "1.2"
            // gives 12 and "1.3" gives 13, so 12 < 13 opens Activity_Updated and closes this
            // screen.
            if (Integer.parseInt(mVersion.replaceAll("[a-zA-Z.]", ""))
                    < Integer.parseInt(aVersion.replaceAll("[a-zA-Z.]", ""))) {
                f_needupdate = true;
                startActivity(new Intent(getBaseContext(), Activity_Updated.class));
                finish();
            } else {
                Check_Permission();
            }
        }

    }
    /**
     * Only WRITE_EXTERNAL_STORAGE is checked. If it is missing, the answer in
     * onRequestPermissionsResult goes straight to RunAds without the consent step; if granted,
     * consent is prepared on API 18 and above, and older devices go directly to RunAds.
     */
    private void Check_Permission(){
        if (Constant.TESTMODE) methods.showToast("3. Check Permission");
        List<String> permissionsList = new ArrayList<>();

        addPermission(permissionsList, WRITE_EXTERNAL_STORAGE);

        if (permissionsList.size() > 0) {
            ActivityCompat.requestPermissions(SplashActivity.this, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Prepare_consent_gdpr();
            } else RunAds();
        }
    }
    /**
     * Adds the permission to the list only when it is not yet granted; returns true when it
     * already is.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            return false;
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                // The map starts with the storage permission marked granted, so if the result
                // arrays come back empty the lookup below still finds a value instead of null.
                // Both branches continue to RunAds; a denial only adds a toast.
                Map<String, Integer> perms = new HashMap<>();

                perms.put(WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    RunAds();
                } else {
                    Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT).show();
                    RunAds();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    private void Prepare_consent_gdpr(){

        // Consent is requested for Constant.publisher_id, and every outcome, including a failed
        // update of consent info, ends in RunAds.
        final ConsentInformation consentInformation = ConsentInformation.getInstance(this);

        // Test mode forces the EEA geography and registers a test device, so the consent path
        // below is taken.
        if (Constant.TESTMODE) {
            methods.showToast("4. Prepare GDPR");
            ConsentInformation.getInstance(this).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
            ConsentInformation.getInstance(this).addTestDevice("71A5FDE574D6C0323400312EAA36C69C");
        }

        consentInformation.requestConsentInfoUpdate(new String[]{Constant.publisher_id}, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // When the request location is outside the EEA and not unknown, no consent is
                // needed and ads start right away.
                Constant.f_EEA = ConsentInformation.getInstance(getApplicationContext()).isRequestLocationInEeaOrUnknown();
                if (!Constant.f_EEA){
                    RunAds();
                } else {
                    switch (consentStatus) {
                        // A stored choice is passed to the StartApp consent setter as a boolean
                        // and to the AdColony one as "1" or "0", with its label kept in r_consent.
                        case PERSONALIZED:
                            Constant.r_consent = "PERSONALIZED";
                            methods.setStartAppConsent(true);
                            methods.setAdColonyConsent("1");
                            RunAds();
                            break;
                        case NON_PERSONALIZED:
                            Constant.r_consent = "NON_PERSONALIZED";
                            methods.setStartAppConsent(false);
                            methods.setAdColonyConsent("0");
                            RunAds();
                            break;
                        // No choice yet: build a form from Constant.privacy offering personalized,
                        // non-personalized and ad-free options. load() completes asynchronously;
                        // the listener shows the form once loaded, and closing it or any form
                        // error leads to RunAds.
                        case UNKNOWN:
                            Constant.r_consent = "UNKNOW";
                            URL privacyUrl = null;
                            try {
                                privacyUrl = new URL(Constant.privacy);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }

                            form = new ConsentForm.Builder(SplashActivity.this, privacyUrl)
                                    .withListener(new ConsentFormListener() {
                                        @Override
                                        public void onConsentFormLoaded() {
                                            // Consent form loaded successfully.
                                            form.show();
                                        }

                                        @Override
                                        public void onConsentFormOpened() {
                                            // Consent form was displayed.
                                        }

                                        @Override
                                        public void onConsentFormClosed(
                                                ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                            RunAds();   // User step: Show ads.
                                        }

                                        @Override
                                        public void onConsentFormError(String errorDescription) {
                                            RunAds();   // In case of any errors, skip to show ads
                                        }
                                    })
                                    .withPersonalizedAdsOption()
                                    .withNonPersonalizedAdsOption()
                                    .withAdFreeOption()
                                    .build();

                            if (!form.isShowing()) {
                                form.load();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                RunAds();
            }
        });

    }
    /**
     * With the start interstitial on, the next step comes from the listener given to Methods in
     * onCreate, not from here; otherwise the main screen opens at once.
     */
    private  void RunAds(){
        if (Constant.TESTMODE) methods.showToast("5. Run Ads");
        if (Constant.GG_INTER_ADS_ON_START){
            methods.showInter(0, "", false);
        } else RunningApp();
    }
    /**
     * Does nothing when f_needupdate is set, since Activity_Updated has already replaced this
     * screen.
     */
    private void RunningApp(){
        if (Constant.TESTMODE) methods.showToast("6. Run main");
        if (!f_needupdate){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
    /**
     * The "NON_PERSONALIZED".equals form lets a null r_consent fall through to "1"; only that
     * exact label gives "0". This runs in initial_everything, before this launch's consent query,
     * so it sees whatever r_consent holds at that point.
     */
    private void initAdColonySDK(){
        if ("NON_PERSONALIZED".equals(Constant.r_consent)){
            methods.setAdColonyConsent("0");
        } else methods.setAdColonyConsent("1");
    }
    /**
     * Initialises StartApp with Constant.sta_appid and turns off its own splash ad.
     */
    private void initStartAppSDK(){
        StartAppSDK.init(this, Constant.sta_appid, false);
        StartAppAd.disableSplash();
    }
    /**
     * Asks Play for update info; an available update that allows IMMEDIATE starts the full-screen
     * flow under MY_REQUEST_CODE, whose result arrives in onActivityResult. Otherwise the server
     * version check runs.
     */
    private void CheckInAppUpdate(){
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            MY_REQUEST_CODE);
                }catch (IntentSender.SendIntentException e){
                    e.printStackTrace();
                }
            }else {
                runVersion_Updated();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed update falls back to the server version check; a completed one
        // goes straight to the permission step.
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                if (Constant.TESTMODE) methods.showToast( "Update flow failed! Result code: " + resultCode);
                runVersion_Updated();
            } else {
                Check_Permission();
            }
        }
    }
}
