/*
 * Stand-in for Unity SCAR's IScarLoadListener (Unity SCAR is not served by Maven). Told when an ad
 * has loaded.
 */
package com.unity3d.scar.adapter.common.scarads;

public interface IScarLoadListener {
    void onAdLoaded();
}
