/*
 * Stand-in for Unity SCAR's ScarRewardedAd (Unity SCAR is not served by Maven). Every load answers
 * "no ad": the listener wrapper's onAdFailedToLoad is called on the main thread and the load
 * listener is never told of a load.
 */
package com.unity3d.scar.adapter.v1950.scarads;

import android.content.Context;

import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;
import com.unity3d.scar.adapter.common.Utils;
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;

public class ScarRewardedAd {
    /** The ad services' code for a request that found no ad. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private final ScarAdMetadata scarAdMetadata;
    private final IScarRewardedAdListenerWrapper adListenerWrapper;

    public ScarRewardedAd(Context context, String queryInfo, ScarAdMetadata scarAdMetadata,
            IAdsErrorHandler adsErrorHandler, IScarRewardedAdListenerWrapper adListenerWrapper) {
        this.scarAdMetadata = scarAdMetadata;
        this.adListenerWrapper = adListenerWrapper;
    }

    public void loadAd(IScarLoadListener loadListener) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adListenerWrapper != null) {
                    adListenerWrapper.onAdFailedToLoad(ERROR_CODE_NO_FILL, "No ad for "
                            + scarAdMetadata.getPlacementId() + ": the ad service is not available");
                }
            }
        });
    }
}
