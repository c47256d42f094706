package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' interstitial, with no ad network: with an ad unit id it loads at
 * once and show() reports it closed; with none it fails to load.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    /**
     * Ignores the context, which Google Mobile Ads needs to load and show the ad.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adUnitId == null || adUnitId.isEmpty()) adListener.onAdFailedToLoad(1); // invalid request
        else adListener.onAdLoaded();
    }

    public void show() {
        adListener.onAdClosed();
    }
}
