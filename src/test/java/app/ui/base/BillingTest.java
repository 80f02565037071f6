package app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.ads.AdManager;
import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.app.event.bus.EventBus2;
import com.google.gson.Gson;

import org.junit.Before;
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
import app.event.RemoveAdsEvent;
import app.promo.InAppDialog;
import app.promo.RemoveAdsDialog;
import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.ui.splash.SplashActivity;

/**
 * The remove-ads purchase with the real Play Billing client, which finds no store here: both
 * entries reach the client and the app stays unpaid. The purchased branch is entered only by the
 * test's own call of the path the flow takes once a purchase is acknowledged.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storeConfig() throws Exception {
        // The config an earlier run fetched: it offers remove-ads and three VIP plans.
        AdsResponse config = new Gson().fromJson(Files.readString(Paths.get("stubs/server/data/control_apps.json")), AdsResponse.class);
        PrefsUtils.putObject(app, AdsResponse.class.getName(), config);
    }

    /** From the launcher to the main screen. */
    private BaseBillingActivity start() throws Exception {
        Host.launch(SplashActivity.class);
        Host.run(1000);
        return (BaseBillingActivity) Host.follow();
    }

    private static <T extends DialogFragment> T shown(Activity activity, Class<T> type) {
        return type.cast(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    @After
    public void finishScreens() {
        ActivityStack.finishAll();  // ends the battery card's timers before the next test
    }

    @Test
    public void bothRemoveAdsEntriesReachTheBillingClientAndComeBackUnpaid() throws Exception {
        BaseBillingActivity main = start();
        View entry = main.findViewById(R.id.billingContainer);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Host.run(500);
        // The client answered the connection (billingReady) and has no store to talk to.
        assertTrue(main.billingReady);
        assertFalse(main.billingClient.isReady());

        main.findViewById(R.id.setting).performClick();
        Host.run(500);
        BaseBillingActivity settings = (BaseBillingActivity) Host.follow();
        settings.findViewById(R.id.settingRemoveAds).performClick();
        Host.run(500);
        InAppDialog plans = shown(settings, InAppDialog.class);
        assertEquals(3, ((RecyclerView) plans.requireView().findViewById(R.id.recycler)).getAdapter().getItemCount());
        plans.requireView().findViewById(R.id.buyInApp).performClick();
        Host.run(500);
        assertTrue(settings.billingReady);
        assertFalse(plans.isAdded());
        assertEquals("", PrefsUtils.getString2(app, "key_remove_ads"));
    }

    /** An event of this test's own. */
    static class Ping {
    }

    @Test
    public void aSubscriberWhoseHandlerFailsHearsNoLaterEvent() {
        List<Object> heard = new ArrayList<>();
        EventBus2.getDefault().subscribe(this, new EventBus2.EventSubscriber<Ping>() {
            @Override
            public void onEvent(Ping event) {
                heard.add(event);
                throw new IllegalStateException("handler failed");
            }
        });
        EventBus2.getDefault().postSticky(new Ping());
        EventBus2.getDefault().postSticky(new Ping());
        assertEquals(1, heard.size());
    }

    @Test
    public void anAcknowledgedPurchaseRemovesTheAdsFromTheSplashOn() throws Exception {
        BaseBillingActivity main = start();
        List<Object> heard = new ArrayList<>();
        EventBus2.getDefault().subscribe(this, new EventBus2.EventSubscriber<RemoveAdsEvent>() {
            @Override
            public void onEvent(RemoveAdsEvent event) {
                heard.add(event);
            }
        });
        main.onRemoveAdsPurchased();
        Host.run(500);
        shown(main, RemoveAdsDialog.class).requireView().findViewById(R.id.tvYes).performClick();
        Host.run(500);
        assertEquals(1, heard.size());
        assertEquals("1", PrefsUtils.getString2(app, "key_remove_ads"));

        // The next start: the splash goes on at once, the billing connection (no store) keeps the
        // purchase, and no ad is asked for.
        Activity next = start();
        assertEquals(View.GONE, next.findViewById(R.id.billingContainer).getVisibility());
        assertEquals("1", PrefsUtils.getString2(app, "key_remove_ads"));
        assertFalse(AdManager.getInstance().canShowAds());
        List<String> answers = new ArrayList<>();
        AdManager.getInstance().showInterstitial(new AdManager.AdListener2() {
            @Override
            public void onAdResult(boolean success) {
                answers.add("result " + success);
            }

            @Override
            public void onAdClosed() {
                answers.add("closed");
            }
        });
        new AdsNativeView(next).loadAds(loaded -> answers.add("native " + loaded));
        assertEquals("[result false, native false]", answers.toString());
    }
}
