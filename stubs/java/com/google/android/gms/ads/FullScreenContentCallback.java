/*
 * Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads is not served by
 * Maven). Only the callbacks the app overrides.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdClicked() {
    }
}
