// Stand-in for the Google Mobile Ads (AdMob) interstitial: no ad service here, so an ad with an
// ad unit id loads at once and show() only logs it; an empty ad unit id fails to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    /** The old SDK's code for a request it could not send. */
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private String adUnitId;
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** An interstitial shows once per load. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("AdMob", "showed interstitial " + adUnitId);
        listener.onAdOpened();
    }
}
