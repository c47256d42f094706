/*
 * Keeps the Context and InterAdListener it is built with and reads ad ids from Constant at each
 * call, so Constant must hold the right ids first. setAdColonyConsent casts the Context to
 * Activity, so it throws ClassCastException unless this object was built from an Activity.
 */
package com.example.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.example.interfaces.InterAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Methods {

    private final Context context;
    private final InterAdListener interAdListener;

    public Methods(Context context, InterAdListener interAdListener) {
        this.context = context;
        this.interAdListener = interAdListener;
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo gives null when no network is active, which counts as offline, as
        // does a network that is not connected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void setStartAppConsent(boolean personalized) {
        // Stamped with the current time; only personalized varies between calls.
        StartAppSDK.setUserConsent(context, "pas", System.currentTimeMillis(), personalized);
    }

    public void setAdColonyConsent(String consent) {
        // GDPR is marked as required on every call, and AdColony is configured again with
        // Constant's ids each time.
        AdColonyAppOptions options = new AdColonyAppOptions().setGDPRConsentString(consent).setGDPRRequired(true);
        AdColony.configure((Activity) context, options, Constant.aco_appid, Constant.aco_zoneid);
    }

    /** Shows the Google interstitial; once it closes or fails to load, the listener carries on. */
    public void showInter(final int position, final String type, boolean isReward) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(Constant.interstitial_id);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shown the moment it loads; no ad is preloaded.
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                interAdListener.onClick(position, type);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                interAdListener.onClick(position, type);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
