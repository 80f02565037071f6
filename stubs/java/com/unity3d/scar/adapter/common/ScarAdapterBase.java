/*
 * Stand-in for Unity SCAR's ScarAdapterBase (Unity SCAR ships inside the Unity Ads SDK, which
 * Maven does not serve). Holds what an adapter keeps:
 * its signals reader, the loaded ads by placement id and the error handler it was given.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.common.signals.ISignalsReader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ScarAdapterBase {
    protected ISignalsReader _signalsReader;
    protected final Map<String, Object> _loadedAds = new ConcurrentHashMap<>();
    protected final IAdsErrorHandler _adsErrorHandler;

    public ScarAdapterBase(IAdsErrorHandler adsErrorHandler) {
        _adsErrorHandler = adsErrorHandler;
    }

    public abstract void loadRewardedAd(Context context, ScarAdMetadata scarAdMetadata,
            IScarRewardedAdListenerWrapper adListenerWrapper);

    public abstract void loadInterstitialAd(Context context, ScarAdMetadata scarAdMetadata,
            IScarInterstitialAdListenerWrapper adListenerWrapper);
}
