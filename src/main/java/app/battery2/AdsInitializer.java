/*
 * Starts the Audience Network ads SDK at most once per process state: initialize asks the SDK
 * whether it is already initialized and, if not, builds init settings with a new AdsInitializer as
 * listener, whose callback only reads the result message.
 */
package app.battery2;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

public class AdsInitializer implements AudienceNetworkAds.InitListener {
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        result.getMessage();
    }

    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new AdsInitializer())
                    .initialize();
        }
    }
}
