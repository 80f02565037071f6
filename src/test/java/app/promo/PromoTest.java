/*
 * Before each test, the config is read from the stub JSON and stored in preferences. The test then
 * starts at the splash screen and follows it to the main screen. The helpers tap, tool and rate
 * each click something, let the app run, and return the Intent it started, so assertions inspect
 * destinations instead of opening other apps. show and the direct commit of a fragment cover
 * dialogs and the more-apps strip. After each test, every activity is finished.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.app.ui.ListAppActivity;
import com.calmeren.app.ui.SettingAppActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import app.battery2.PrefsUtils;
import app.ui.base.BaseBillingActivity;
import app.ui.dialog.BaseDialog;
import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.ui.policy.PrivacyPolicyMainActivity;
import pribeno.solution.com.superspeed.ui.splash.SplashActivity;
import app.ui.base.ActivityStack;

/**
 * Rate, share, more apps and the privacy policy from the tools list and from the settings screen,
 * and the SDK's promo dialogs. The stored config is the server replacement's.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {
    /**
     * Reached from the tools list's rate row and from a rating below five stars.
     */
    private static final String STORE = "market://details?id=com.batterysaver.life.doctorbattery.saver";
    /**
     * Reached from a five-star rating.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.batterysaver.life.doctorbattery.saver";
    private final Application app = RuntimeEnvironment.getApplication();
    private AdsResponse config;
    private BaseBillingActivity main;

    @Before
    public void startWithAStoredConfig() throws Exception {
        // The path is relative, so it resolves against the working directory the tests run in.
        config = new Gson().fromJson(Files.readString(Paths.get("stubs/server/data/control_apps.json")), AdsResponse.class);
        PrefsUtils.putObject(app, AdsResponse.class.getName(), config);
        Host.launch(SplashActivity.class);
        Host.run(1000);
        // The cast fails unless the activity the splash led to is the billing-capable main screen.
        main = (BaseBillingActivity) Host.follow();
    }

    private Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.run(500);
        return Host.nextStarted();
    }

    private Intent tool(int position) {
        RecyclerView tools = main.findViewById(R.id.listMenu);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled and given time first.
        tools.scrollToPosition(position);
        Host.run(100);
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.run(500);
        return Host.nextStarted();
    }

    /**
     * A share chooser carries the real send intent under EXTRA_INTENT, and this returns that inner
     * intent's text.
     */
    private static String sent(Intent chooser) {
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Returns the same dialog so the caller can reach its view.
     */
    private <T extends BaseDialog<?>> T show(T dialog) {
        main.showDialog(dialog);
        Host.run(300);
        return dialog;
    }

    @After
    public void finishScreens() {
        ActivityStack.finishAll();  // ends the battery card's timers before the next test
    }

    @Test
    public void theToolsListRatesSharesOpensMoreAppsAndThePolicy() throws Exception {
        // Tool rows 6 to 9 are rate, share, more apps and policy.
        assertEquals(STORE, tool(6).getDataString());
        assertTrue(sent(tool(7)).contains(config.linkShare));
        assertEquals(config.linkMoreApps, tool(8).getDataString());
        // The policy screen is started from the very intent the tool produced, so the URL it loads
        // comes through that intent.
        WebView policy = Host.launch(PrivacyPolicyMainActivity.class, tool(9)).findViewById(R.id.webView);
        assertEquals("https://policy-host.example/batterysaver/policy.html", shadowOf(policy).getLastLoadedUrl());
    }

    @Test
    public void theSettingButtonOpensSettingsWithTheirRows() throws Exception {
        main.findViewById(R.id.setting).performClick();
        Host.run(500);
        SettingAppActivity settings = (SettingAppActivity) Host.follow();
        assertTrue(sent(tap(settings, R.id.settingShare)).contains(config.linkShare));
        // Feedback also opens a chooser, whose inner intent has the mailto data.
        assertEquals("mailto:" + config.mailSendFeedback, tap(settings, R.id.settingFeedback).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
        assertEquals("https://policy.example/policy.html", tap(settings, R.id.settingPolicy).getDataString());
        // The more-apps intent is used to start the list, whose row count must equal the stored
        // entries.
        RecyclerView rows = Host.launch(ListAppActivity.class, tap(settings, R.id.settingMoreApps)).findViewById(R.id.recycler);
        assertEquals(config.moreAppModels.size(), rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(config.moreAppModels.get(1).url, Host.nextStarted().getDataString());

        settings.findViewById(R.id.settingRate).performClick();
        Host.run(300);
        // Rate opens an in-app dialog found by its class-name tag, not an intent.
        assertTrue(settings.getSupportFragmentManager().findFragmentByTag(RateDialog.class.getName()).isAdded());
    }

    /** Taps the n-th of the five stars, then Rate. */
    private Intent rate(int stars) {
        RateDialog dialog = show(RateDialog.newInstance());
        View bar = dialog.requireView().findViewById(R.id.ratingBar);
        // The x is the middle of the chosen star inside the padding: width 500 with no padding and
        // 4 stars gives 500 × 3.5 / 5 = 350.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.5f) / 5;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at the bar's vertical centre.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        dialog.requireView().findViewById(R.id.rate).performClick();
        Host.run(300);
        assertFalse(dialog.isAdded());
        return Host.nextStarted();
    }

    @Test
    public void fiveStarsGoToTheRateConfigAndFewerToTheStore() {
        // Four stars go to the store link and leave rate_app_action unset.
        assertEquals(STORE, rate(4).getDataString());
        assertFalse(PrefsUtils.getBoolean(app, "rate_app_action"));
        // Five stars go to the store page and set rate_app_action.
        assertEquals(STORE_PAGE, rate(5).getDataString());
        assertTrue(PrefsUtils.getBoolean(app, "rate_app_action"));
    }

    @Test
    public void backOnTheMainScreenOffersExitAndExitLeaves() {
        main.onBackPressed();
        Host.run(300);
        ExitDialog exit = (ExitDialog) main.getSupportFragmentManager().findFragmentByTag(ExitDialog.class.getName());
        // No banner without an ad.
        assertEquals(0, ((ViewGroup) exit.requireView().findViewById(R.id.viewAds)).getChildCount());
        exit.requireView().findViewById(R.id.exit).performClick();
        // Exit finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void theMoreAppsStripNothingOpensRunsWhenShown() {
        // More apps strip: the stored apps; its title opens the full list.
        MoreAppFragment more = new MoreAppFragment();
        // commitNow attaches the fragment at once, so requireView works on the next line.
        main.getSupportFragmentManager().beginTransaction().add(R.id.flContent, more).commitNow();
        assertEquals(config.moreAppModels.size(), ((RecyclerView) more.requireView().findViewById(R.id.recycler)).getAdapter().getItemCount());
        more.requireView().findViewById(R.id.more).performClick();
        Host.run(500);
        assertEquals(ListAppActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
