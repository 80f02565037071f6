/*
 * Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served by Maven). Only the
 * callbacks the app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
