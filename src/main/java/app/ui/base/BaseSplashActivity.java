/*
 * Abstract splash screen base. onCreate clears app state, shows either a text title or an icon,
 * runs the subclass setupViews, loads the splash ad and registers itself as the splash host. The
 * ad listener decides when goToMain runs: when key_remove_ads holds a non-empty value it goes
 * straight to main on the UI thread; otherwise, after the ad loads, a timeout from the stored
 * config calls goToMain unless navigated is set, and the first ad close calls it once, guarded by
 * adHandled. Back presses only show a toast.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.app.ads.AdManager;
import com.calmeren.app.ads.AdsHelper;

import app.resources.AdResourceIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import utils.DelayedTask;
import app.battery2.EmptyChecker;
import app.battery2.PrefsUtils;

public abstract class BaseSplashActivity extends BaseActivity implements AdsHelper.SplashAdListenerHost {

    /**
     * Set true on the paths that go to main without waiting for the ad to show.
     */
    protected boolean skipAds;
    /**
     * onTimeout calls goToMain only while this is false; this class reads it and leaves setting it
     * to subclasses.
     */
    protected boolean navigated;
    /**
     * Set when the stored ad-removal flag is found in an ad callback.
     */
    protected boolean removeAdsPurchased;

    public abstract void setupViews();
    public abstract void goToMain();

    @Override
    public void openActivity(Class<? extends Activity> clazz) {
        // Starts the activity directly, without the interstitial that openActivityWithAds shows.
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void hideLoadingViews(){
        findViewById(ViewIds.activity_splash_tvLoading).setVisibility(View.GONE);
        findViewById(ViewIds.activity_splash_pb_loading).setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // Back presses never leave the splash; only a short toast appears.
        Toast.makeText(this,
                "You cannot exit at this time. Please try again later",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isSplash = true;
        // Runs before super.onCreate and finishes every activity tracked in ActivityStack,
        // destroys ads and clears the cache before this screen sets up.
        AppCleaner.clearMemory();
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_base_splash);

        String title =  getString(AdResourceIds.label_text_splash);
        // An empty splash label string shows the icon instead of the text title.
        if(EmptyChecker.isEmpty(title)){
            findViewById(ViewIds.ivTextIcon).setVisibility(View.VISIBLE);
        }else{
            findViewById(ViewIds.title).setVisibility(View.VISIBLE);
        }

        setupViews();
        loadSplashAd();
        AdsHelper.getInstance().setSplashHost(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // The release runs on a new thread, so it may finish after super.onDetachedFromWindow
        // returns.
        new Thread(BaseSplashActivity::releaseAds).start();
        super.onDetachedFromWindow();
    }

    private static void releaseAds() {
        AdManager.getInstance().releaseAds();
    }

    protected void loadSplashAd() {
        AdManager.getInstance().loadSplash(this, new AdManager.SplashAdListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onAdLoaded() {
                // Any non-empty stored value, such as the "1" saved after a purchase, skips both
                // the timeout and the ad.
                if (EmptyChecker.isNotEmpty(PrefsUtils.getString2(BaseSplashActivity.this, "key_remove_ads"))) {
                    skipAds = true;
                    removeAdsPurchased = true;
                    runOnUiThread(this::goToMainFromLoad);

                } else {
                    AdsResponse adsResponse = PrefsUtils.getObject(BaseSplashActivity.this, AdsResponse.class.getName(), AdsResponse.class);
                    // With no stored config the wait is 20 seconds; a maxTimeShowSplash of 5
                    // schedules 5000 ms.
                    int safeTime = adsResponse == null ? 20 : adsResponse.config.maxTimeShowSplash;
                    DelayedTask.getInstance().schedule(safeTime * 1000, this::onTimeout);
                }
            }

            private void goToMainFromLoad() {
                goToMain();
            }

            private void onTimeout(long mls) {
                System.out.println("goToMain" + mls);
                // The timeout navigates only if nothing has set navigated by then.
                if (!navigated) {
                    goToMain();
                }
            }

            @Override
            public void onAdClosed() {
                System.gc();
                if (EmptyChecker.isNotEmpty(PrefsUtils.getString2(BaseSplashActivity.this, "key_remove_ads"))) {
                    skipAds = true;
                    removeAdsPurchased = true;
                    runOnUiThread(this::goToMainFromClose);
                } else if (!isAdHandled(BaseSplashActivity.this)) {

                    runOnUiThread(this::skipAndGoToMain);
                    setAdHandled(BaseSplashActivity.this, true);
                }

            }

            private void goToMainFromClose() {
                goToMain();
            }

            private void skipAndGoToMain() {
                // skipAds is set before goToMain so the subclass sees it during navigation.
                skipAds = true;
                goToMain();
            }

        }, true);
    }

    /**
     * A per-instance flag reached through the static helpers from the anonymous ad listener.
     */
    private boolean adHandled;
    static boolean isAdHandled(BaseSplashActivity activity) {
        return activity.adHandled;
    }

    static void setAdHandled(BaseSplashActivity activity, boolean value) {
        activity.adHandled = value;
    }

}
