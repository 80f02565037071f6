/*
 * Splash screen that opens the main screen once the ad flow allows it. onCreate refreshes AppCache
 * and tells AdManager the splash is active, and setupViews registers this screen as the ad
 * listener and reads where the app was opened from. onAdLoaded sets removeAdsPurchased and calls
 * goToMain, which starts MainNewMainActivity only when both skipAds and removeAdsPurchased are
 * true. When the window detaches, the open source is passed to BackgroundRunner under "open_app".
 */
package pribeno.solution.com.superspeed.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.ads.AdManager;
import pribeno.solution.com.superspeed.ads.AdsNativeView;

import app.ui.base.BaseSplashActivity;

import app.battery2.AppCache;
import app.battery2.BackgroundRunner;

import pribeno.solution.com.superspeed.activity.MainNewMainActivity;

public class SplashActivity extends BaseSplashActivity implements AdManager.AdListener {
    /**
     * Stays "splash" unless the launching intent carries an "open_app" extra.
     */
    private String openSource = "splash";

    @Override
    public void onAdLoaded(AdsNativeView ads) {
        System.out.println("AdsNativeView"+ads);
        // Once this is set, whether goToMain navigates depends only on skipAds.
        this.removeAdsPurchased = true;
        this.goToMain();
    }

    @Override
    public void goToMain() {
        System.out.println("AdsNativeView"+skipAds+removeAdsPurchased);
        if(skipAds && removeAdsPurchased) {
            // navigated is marked before the isFinishing check, so a finishing screen still counts
            // as having navigated.
            navigated = true;
            if (isFinishing()) return;

            Intent intent = new Intent(SplashActivity.this, MainNewMainActivity.class);
            intent.putExtra("KEY_IN_APP_OPEN", true);
            // The splash class name is used as both key and value, so the main screen can tell it
            // was launched from here.
            intent.putExtra(SplashActivity.class.getName(), SplashActivity.class.getName());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCache.getInstance().refreshCache();
        AdManager.getInstance().setSplashActive(true);
    }

    @Override
    public void onDetachedFromWindow() {
        // Runs before the superclass handles the detach, with whatever openSource setupViews
        // picked.
        BackgroundRunner.runInBackground(this, "open_app", openSource);
        super.onDetachedFromWindow();
    }

    @Override
    public void setupViews() {
        AdManager.getInstance().setAdListener(this);
        openSource = "splash";
        if (getIntent() != null && getIntent().hasExtra("open_app"))
            openSource = getIntent().getStringExtra("open_app");
    }

    @Override
    public void hideLoadingViews() {
        findViewById(R.id.activity_splash_tvLoading).setVisibility(View.GONE);
        findViewById(R.id.activity_splash_pb_loading).setVisibility(View.GONE);
    }

}
