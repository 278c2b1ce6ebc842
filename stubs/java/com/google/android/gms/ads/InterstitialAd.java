/*
 * Stand-in for the mobile ad service, which is not rebuilt here: it shows no ads and
 * fetches nothing. Only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Counts as loaded once loadAd is called; show() only reports the ad as closed. */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
