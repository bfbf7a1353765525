// Stand-in for the ad SDK's full-screen ad, which no registry here serves. No network: a load
// makes the ad ready at once, and a shown ad, with nobody to look at it, closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Works without any ad unit ID, unlike the SDK, whose loadAd throws IllegalStateException
     * then.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        listener.onAdOpened();
        loaded = false;
        listener.onAdClosed();
    }
}
