package app.ads.adapter;

import android.content.Context;

import metadata.ScarAdMetadataFactory;
import metadata.ScarAdapterDelegate;

import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.e_2;
import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.i_2;

import request.AdLoadListener;
import request.AdRequest;

/**
 * Loads rewarded and interstitial ads, each keyed by its request's placement id.
 */
public class ScarAdLoaderAdapter extends h_2 {

    // Generate ad metadata.
    private ScarAdMetadataFactory adMetadataFactory;

    public ScarAdLoaderAdapter(c_2 adLoaderListener) {
        super(adLoaderListener);

        // Created before the delegate, which receives this same factory instance.
        adMetadataFactory = new ScarAdMetadataFactory();

        a = new ScarAdapterDelegate(adMetadataFactory);
    }

    @Override
    public void b(final Context context, final AdRequest adRequest, final f_2 rewardedAdLoader) {
        // The ad is built here but starts loading only when the Runnable below runs.
        final com.unity3d.scar.adapter.v1950.scarads.c_2 rewardedAd =
                new com.unity3d.scar.adapter.v1950.scarads.c_2(
                        context,
                        adMetadataFactory.createMetadata(adRequest.getPlacementId()),
                        adRequest,
                        d,
                        rewardedAdLoader);

        i_2.a(
                new Runnable() {
                    @Override
                    public void run() {
                        rewardedAd.b(
                                new AdLoadListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        // Only a loaded ad is stored, under its placement id; a
                                        // load that never succeeds leaves nothing stored.
                                        ScarAdLoaderAdapter.this.b.put(adRequest.getPlacementId(), rewardedAd);
                                    }
                                });
                    }
                });
    }

    /**
     * Mirrors the rewarded path above, with an interstitial ad in place of the rewarded one.
     */
    @Override
    public void c(final Context context, final AdRequest adRequest,
    final e_2 interstitialAdLoader) {
        final com.unity3d.scar.adapter.v1950.scarads.a_2 interstitialAd =
                new com.unity3d.scar.adapter.v1950.scarads.a_2(
                        context,
                        adMetadataFactory.createMetadata(adRequest.getPlacementId()),
                        adRequest,
                        d,
                        interstitialAdLoader);

        i_2.a(
                new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.b(
                                new AdLoadListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        // As above, stored only after a successful load.
                                        ScarAdLoaderAdapter.this.b.put(adRequest.getPlacementId(), interstitialAd);
                                    }
                                });
                    }
                });
    }


}
