package com.calmeren.app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.calmeren.app.data.mode.AdsModel;
import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.app.ui.SettingAppActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.battery2.PrefsUtils;
import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.ui.splash.SplashActivity;
import app.ui.base.ActivityStack;

/**
 * Every ad network answers "no ad" here (the stand-ins, and Audience Network with no service).
 * AdManager's walk over the networks of the stored config must still answer each caller, so that
 * each goes on without an ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The config an earlier run fetched (stubs/server/data: admob, facebook, ironsource, unity; a cap of 3 clicks). */
    private AdsResponse storeConfig() throws Exception {
        AdsResponse config = new Gson().fromJson(Files.readString(Paths.get("stubs/server/data/control_apps.json")), AdsResponse.class);
        PrefsUtils.putObject(app, AdsResponse.class.getName(), config);
        return config;
    }

    /** Milliseconds the splash took to start the next screen, or -1 if it stayed. */
    private long splashTime() {
        Host.launch(SplashActivity.class);
        for (long t = 0; t <= 30000; t += 100) {
            Intent next = Host.nextStarted();
            if (next != null) {
                assertEquals(MainNewMainActivity.class.getName(), next.getComponent().getClassName());
                return t;
            }
            Host.run(100);
        }
        return -1;
    }

    @After
    public void finishScreens() {
        ActivityStack.finishAll();  // ends the battery card's timers before the next test
    }

    @Test
    public void theSplashGoesOnToTheMainScreenWhenNoNetworkGivesAnAd() throws Exception {
        long withoutConfig = splashTime();
        storeConfig();
        long withConfig = splashTime();
        assertTrue("without a stored config: " + withoutConfig, withoutConfig >= 0 && withoutConfig < 2000);
        // The open-app interstitial is walked over every network; the splash does not wait for its 8 s cap.
        assertTrue("with the stored config: " + withConfig, withConfig >= 0 && withConfig < 2000);
        assertNull(Host.nextStarted());
    }

    @Test
    public void interstitialAndNativeCallersHearNoAdOnce() throws Exception {
        storeConfig();
        Activity screen = Host.launch(SettingAppActivity.class);
        AdManager.getInstance().preload();
        Host.run(2000);
        List<String> heard = new ArrayList<>();
        AdManager.getInstance().showInterstitial(new AdManager.AdListener2() {
            @Override
            public void onAdResult(boolean success) {
                heard.add("result " + success);
            }

            @Override
            public void onAdClosed() {
                heard.add("closed");
            }
        });
        new AdsNativeView(screen).loadAds(loaded -> heard.add("native " + loaded));
        Host.run(3000);
        assertEquals("[result false, native false]", heard.toString());
        assertFalse(AdManager.getInstance().isAdReady());
        // What ExitDialog and BigFileRemoveDialog would host.
        assertNull(AdManager.getInstance().getBannerView());
        assertNull(AdManager.getInstance().getNativeView());
    }

    @Test
    public void aNativeCallerHearsNoAdPastANetworkThisVersionDoesNotLoad() throws Exception {
        // A network this version does not load, first in the list.
        AdsResponse config = storeConfig();
        config.ads.add(0, new Gson().fromJson("{\"type\": \"applovin\", \"key\": {\"thumbai\": \"0000000000000000\"}}", AdsModel.class));
        PrefsUtils.putObject(app, AdsResponse.class.getName(), config);
        Activity screen = Host.launch(SettingAppActivity.class);
        List<Boolean> heard = new ArrayList<>();
        new AdsNativeView(screen).loadAds(heard::add);
        Host.run(3000);
        assertEquals("[false]", heard.toString());
    }

    @Test
    public void clicksUpToTheDailyCapStopTheAds() throws Exception {
        storeConfig();
        Activity screen = Host.launch(SettingAppActivity.class);
        AdManager ads = AdManager.getInstance();
        ads.handleAdClick();
        ads.handleAdClick();
        assertTrue(ads.canShowAds());
        ads.handleAdClick();
        assertFalse(ads.canShowAds());
        List<Boolean> heard = new ArrayList<>();
        new AdsNativeView(screen).loadAds(heard::add);
        assertEquals("[false]", heard.toString());
    }
}
