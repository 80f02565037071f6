/*
 * Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not served by Maven). The stand-in
 * AdLoader never delivers one.
 */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void destroy();
}
