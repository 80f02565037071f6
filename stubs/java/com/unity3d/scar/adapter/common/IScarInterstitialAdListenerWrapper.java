/*
 * Stand-in for Unity SCAR's IScarInterstitialAdListenerWrapper (Unity SCAR is not served by Maven).
 * Told when an interstitial ad finds no ad.
 */
package com.unity3d.scar.adapter.common;

public interface IScarInterstitialAdListenerWrapper {
    void onAdFailedToLoad(int errorCode, String errorString);
}
