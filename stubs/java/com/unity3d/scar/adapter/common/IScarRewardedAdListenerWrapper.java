/*
 * Stand-in for Unity SCAR's IScarRewardedAdListenerWrapper (Unity SCAR is not served by Maven).
 * Told when a rewarded ad finds no ad.
 */
package com.unity3d.scar.adapter.common;

public interface IScarRewardedAdListenerWrapper {
    void onAdFailedToLoad(int errorCode, String errorString);
}
