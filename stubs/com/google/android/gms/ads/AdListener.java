// Stand-in for the ad SDK's listener, which no registry here serves; see InterstitialAd.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
