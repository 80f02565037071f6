/*
 * Loads one ironSource banner into bannerContainer. onCreate initializes the SDK for banners,
 * creates a 728x90 banner and adds it full-width at index 0. It attaches the listener and only
 * then calls loadBanner. onDestroy releases the banner before the activity is torn down.
 */
package pribeno.solution.com.superspeed.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.batterysaver.life.doctorbattery.saver.R;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class Test extends AppCompatActivity {
    private IronSourceBannerLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);

        final FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
        banner = IronSource.createBanner(this, new ISBannerSize(728, 90));
        // Index 0 puts the banner first in the container, drawn beneath any children already
        // there.
        bannerContainer.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // The listener is set before loadBanner so that load and failure callbacks reach it.
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // A loaded banner is enlarged 1.5 times, and the container is also stretched
                // vertically by the same factor.
                banner.setScaleX(1.5f);
                banner.setScaleY(1.5f);
                banner.setScaleY(1.5f);
                bannerContainer.setScaleY(1.5f);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // The failure callback posts its work to the UI thread before touching the view
                // hierarchy.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerContainer.removeAllViews();
                    }
                });
            }

            @Override
            public void onBannerAdClicked() {
            }

            @Override
            public void onBannerAdScreenPresented() {
            }

            @Override
            public void onBannerAdScreenDismissed() {
            }

            @Override
            public void onBannerAdLeftApplication() {
            }
        });

        IronSource.loadBanner(banner);
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy, while the activity is still valid.
        IronSource.destroyBanner(banner);
        super.onDestroy();
    }






}
