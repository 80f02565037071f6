/*
 * Loads rewarded and interstitial ads for a placement and records each successfully loaded ad in
 * the inherited _loadedAds collection under its placement id. The constructor gives one
 * SignalsStorage to the SignalsReader, so query info the reader stores can later be looked up by
 * placement id when an ad object is built. Each load method builds the ad on the calling thread,
 * then starts its load on the UI thread through Utils.runOnUiThread.
 */
package app.ads.adapter;

import android.content.Context;

import com.unity3d.scar.adapter.v1950.signals.SignalsReader;
import com.unity3d.scar.adapter.v1950.signals.SignalsStorage;

import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.scar.adapter.common.Utils;

import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;

public class ScarAdLoaderAdapter extends ScarAdapterBase {

    // Generate ad metadata.
    private SignalsStorage adMetadataFactory;

    public ScarAdLoaderAdapter(IAdsErrorHandler adLoaderListener) {
        super(adLoaderListener);

        // One storage instance is handed to the reader below and read by both load methods, so it
        // has to exist before the reader is built.
        adMetadataFactory = new SignalsStorage();

        _signalsReader = new SignalsReader(adMetadataFactory);
    }

    @Override
    public void loadRewardedAd(final Context context, final ScarAdMetadata adRequest, final IScarRewardedAdListenerWrapper rewardedAdLoader) {
        // Query info is looked up by placement id when this method runs, so the ad uses whatever
        // the storage holds at call time, not when the load later completes.
        final com.unity3d.scar.adapter.v1950.scarads.ScarRewardedAd rewardedAd =
                new com.unity3d.scar.adapter.v1950.scarads.ScarRewardedAd(
                        context,
                        adMetadataFactory.getQueryInfoMetadata(adRequest.getPlacementId()),
                        adRequest,
                        _adsErrorHandler,
                        rewardedAdLoader);

        Utils.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        rewardedAd.loadAd(
                                new IScarLoadListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        // Only a successful load adds the ad; nothing is stored if
                                        // onAdLoaded is never called, and the entry is keyed by
                                        // placement id.
                                        ScarAdLoaderAdapter.this._loadedAds.put(adRequest.getPlacementId(), rewardedAd);
                                    }
                                });
                    }
                });
    }

    @Override
    public void loadInterstitialAd(final Context context, final ScarAdMetadata adRequest,
    final IScarInterstitialAdListenerWrapper interstitialAdLoader) {
        // Follows loadRewardedAd step for step, differing only in the ad type and the listener
        // wrapper passed in.
        final com.unity3d.scar.adapter.v1950.scarads.ScarInterstitialAd interstitialAd =
                new com.unity3d.scar.adapter.v1950.scarads.ScarInterstitialAd(
                        context,
                        adMetadataFactory.getQueryInfoMetadata(adRequest.getPlacementId()),
                        adRequest,
                        _adsErrorHandler,
                        interstitialAdLoader);

        Utils.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd(
                                new IScarLoadListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        ScarAdLoaderAdapter.this._loadedAds.put(adRequest.getPlacementId(), interstitialAd);
                                    }
                                });
                    }
                });
    }


}
