/*
 * Exercises the main screen's battery card and the older battery scan screens under Robolectric,
 * on a device prepared in setUp. That device has three installed packages, each with one service
 * and a launcher activity, and a sticky battery broadcast at 80 of 100. Tests launch screens
 * through Host, advance the main looper with Host.run, and follow the chain of started intents
 * with Host.nextStarted and Host.waitStarted, building each next screen from its intent. System
 * state that the app changes, such as the write-settings app-op, brightness, Bluetooth and stopped
 * background packages, is set up and read back through Robolectric shadows. tearDown finishes
 * every screen so timers from one test do not run into the next.
 */
package pribeno.solution.com.superspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.batterysaver.life.doctorbattery.saver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.battery2.AppCache;
import app.battery2.PrefsUtils;
import app.promo.SystemDialog;
import app.util.AppUtils;
import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.bean.FileAppOptimize;
import pribeno.solution.com.superspeed.ui.batery.optimize.BatteryOptimizeActivity;
import pribeno.solution.com.superspeed.ui.batery.optimize.BatteryOptimizeNewActivity;
import pribeno.solution.com.superspeed.ui.batery.optimize.RunningAppListActivity;
import app.ui.base.ActivityStack;

/**
 * The main screen's battery card (Optimize, write-settings grant, scan, dimming, extra time) and
 * the old battery scan, on a device at 80% with three user apps that run services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class BatteryCardJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver settings = app.getContentResolver();
    /**
     * The main screen relaunched in charging mode, kept so tearDown can finish it; only the tests
     * that create it set it.
     */
    private Activity charging;

    @Before
    public void setUp() throws Exception {
        // Clears the app-wide cache so nothing cached by an earlier test is read.
        AppCache.getInstance().clearCache();
        // Granted as the system would at install, since the app asks for it at start.
        shadowOf(app).grantPermissions("android.permission.FOREGROUND_SERVICE");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // Each package gets a service and a launcher activity, so it counts both as a launchable
        // app and as one that runs a service.
        for (int i = 0; i < 3; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example.app" + i;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = "App " + i;
            ServiceInfo service = new ServiceInfo();
            service.packageName = info.packageName;
            service.name = info.packageName + ".Sync";
            service.applicationInfo = info.applicationInfo;
            info.services = new ServiceInfo[]{service};
            packages.installPackage(info);
            ComponentName launcher = new ComponentName(info.packageName, info.packageName + ".Main");
            packages.addActivityIfNotPresent(launcher);
            // The MAIN/LAUNCHER filter makes the package show up in launcher-intent queries.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(launcher, filter);
        }
        // The broadcast is sticky, so a receiver the app registers later still gets this level at
        // once; 80 of scale 100 is the 80 the card shows.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /**
     * The battery card's brightness timer runs on its own thread until its screen finishes; the
     * test ends the screen, as the user leaving the app would.
     */
    @After
    public void tearDown() {
        ActivityStack.finishAll();  // ends the battery card's timers before the next test
        if (charging != null) {
            charging.finish();
        }
    }

    @Test
    public void optimizeAsksToWriteSettingsThenStopsAppsDimsAndCountsUpExtraTime() throws Exception {
        // As installed: writing settings is an app-op the user has not granted yet.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_SETTINGS);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // Brightness starts automatic at 200, and Bluetooth starts on, so the manual 20 and the
        // disabled adapter checked later can only come from the optimize step.
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 200);
        BluetoothAdapter.getDefaultAdapter().enable();

        MainNewMainActivity main = Host.launch(MainNewMainActivity.class);
        Host.run(1000);
        assertEquals("80", text(main, R.id.tvLivePin));
        // The estimate is the stored per-percent time in seconds times 80 times 1000, in ms; for
        // example, a stored 180 gives 14,400,000 ms, shown as 4 h and 0 min.
        long estimate = PrefsUtils.getLong(app, "time.range.battery.optimize") * 80 * 1000;
        assertEquals(estimate / 3600000, Long.parseLong(text(main, R.id.tvHour)));
        assertEquals(estimate / 60000 % 60, Long.parseLong(text(main, R.id.tvMin)));

        // Without the grant, Optimize opens the SystemDialog; its ok button is what sends the user
        // to the write-settings screen.
        main.findViewById(R.id.optimize).performClick();
        Host.run(500);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(SystemDialog.class.getName());
        dialog.getDialog().findViewById(R.id.ok).performClick();
        Intent request = Host.nextStarted();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.getAction());
        // The request targets this package's own switch through a package: URI.
        assertEquals("package:" + app.getPackageName(), request.getDataString());

        // The user turns the switch on; the screen's poller brings the main screen back.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Gives the screen's poll time to see the grant; the screen then finishes and asks to be
        // started again with KEY_CHARGING set.
        Host.run(1500);
        Intent back = Host.nextStarted();
        assertTrue(main.isFinishing());
        assertTrue(back.getBooleanExtra("KEY_CHARGING", false));
        // The relaunched screen runs the optimize work itself and ends by starting the extra-time
        // screen.
        charging = Host.launch(MainNewMainActivity.class, back);

        Intent result = Host.waitStarted(charging);
        assertEquals(BatteryOptimizeNewActivity.class.getName(), result.getComponent().getClassName());
        // The level from the sticky broadcast is passed on as an extra.
        assertEquals(80, result.getIntExtra("activities.extras.batteryPercentage", 0));
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // Each setting now holds the opposite of what the test set before the launch.
        assertEquals(20, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals("Optimized", text(charging, R.id.tvOptimzed));
        // The shadow keeps the package last passed to killBackgroundProcesses, and one of the
        // three installed packages shows that the scan stopped them.
        assertTrue(shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage().startsWith("com.example.app"));

        ShadowChoreographer.setPaused(true);  // frames at their own times: the count takes its 10 s
        Activity extra = Host.launch(BatteryOptimizeNewActivity.class, result);
        Host.run(1000);  // counting: the hours and minutes are in view
        assertTrue(extra.findViewById(R.id.tvScanning).isShown() && extra.findViewById(R.id.tvHourLeft1).isShown());
        // Keeps the looper going until the completion text appears.
        Host.runUntil(extra, () -> "optimized!".equals(text(extra, R.id.textComplete)));
        assertTrue(PrefsUtils.getBoolean(app, "KEY_COMPLETE"));
        // Converts the final hours and minutes shown to minutes; for example, 3 and 25 give 205,
        // which must be at least the stored optimize time in ms divided by 60000.
        long shown = Long.parseLong(text(extra, R.id.tvScanning)) * 60 + Long.parseLong(text(extra, R.id.tvHourLeft1));
        assertTrue(shown >= PrefsUtils.getLong(app, "time.battery.optimize") / 60000);
    }

    @Test
    public void oldScanListsTheLaunchableAppsWithTheirRemainingTime() throws Exception {
        // Nothing in the program starts BatteryOptimizeActivity; it is started here directly.
        Activity scan = Host.launch(BatteryOptimizeActivity.class);
        Intent list = Host.waitStarted(scan);
        // The old scan finishes itself once it has started the list.
        assertTrue(scan.isFinishing());
        assertEquals(RunningAppListActivity.class.getName(), list.getComponent().getClassName());

        Activity running = Host.launch(RunningAppListActivity.class, list);
        Host.run(500);
        ListAdapter rows = ((android.widget.ListView) running.findViewById(R.id.listView)).getAdapter();
        assertEquals(4, rows.getCount());
        boolean labelled = false;
        for (int i = 0; i < rows.getCount(); i++) {
            // Using |= lets any row match, whatever the order of the rows.
            labelled |= "App 1".equals(((FileAppOptimize) rows.getItem(i)).getName());
        }
        assertTrue(labelled);
        // timePerLevel is in ms per percent; times 80 and divided by 1000 gives seconds, so 180000
        // would give 14400 s, shown as 4h0m.
        long remaining = list.getLongExtra("activities.extras.timePerLevel", 0) * 80 / 1000;
        assertEquals("Remaining: " + remaining / 3600 + "h" + remaining % 3600 / 60 + "m", text(running, R.id.timeRemaining));
    }

    @Test
    public void withoutAStoredRateTheListEstimatesTheTimeWithMobileDataOn() throws Exception {
        // No rate is stored here, so the list has to build its estimate from this capacity and the
        // device's radios.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // A connected mobile network adds the cell radio to the draw counted in the comment below.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // An empty app list, so only the time estimate is under test.
        Activity running = Host.launch(RunningAppListActivity.class, new Intent(app, RunningAppListActivity.class)
                .putParcelableArrayListExtra(FileAppOptimize.class.getName(), new ArrayList<>()));
        Host.run(500);
        // The platform's power profile here: 1000 mAh, and 0.1 mA each for the CPU, the cell
        // radio, GPS, Wi-Fi on and Wi-Fi scan (Wi-Fi is on, not connected): 800 mAh / 0.5 mA.
        assertEquals("Remaining: 1600h0m", text(running, R.id.timeRemaining));
    }

    @Test
    public void withoutBluetoothTheCardResumesAndTheScanEndsOptimized() throws Exception {
        // No adapter: the optimize step has no Bluetooth to turn off and must still complete.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        allowWriteSettings();
        // Built with a controller rather than Host.launch, so the test can pause and resume the
        // same screen.
        ActivityController<MainNewMainActivity> card = Robolectric.buildActivity(MainNewMainActivity.class, chargingIntent()).setup();
        charging = card.get();
        assertEquals(BatteryOptimizeNewActivity.class.getName(), Host.waitStarted(charging).getComponent().getClassName());
        Host.run(1500);  // the brightness poll
        // Pausing and resuming runs the card's resume path again, which must still show Optimized.
        card.pause().resume();
        assertEquals("Optimized", text(charging, R.id.tvOptimzed));
    }

    @Test
    @Config(shadows = HeldActivityManager.class)
    public void leavingTheScreenDuringTheScanEndsTheScanQuietly() throws Exception {
        allowWriteSettings();
        List<Runnable> scans = new ArrayList<>();
        // AsyncTask work is queued instead of run, so the test can run it on its own thread and
        // interleave the screen's teardown.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        ActivityController<MainNewMainActivity> left = Robolectric.buildActivity(MainNewMainActivity.class, chargingIntent()).setup();
        // A one-slot array lets the lambda hand any throwable back to the test thread.
        Throwable[] failed = new Throwable[1];
        Thread scanning = new Thread(() -> {
            try {
                scans.forEach(Runnable::run);
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        scanning.start();
        // Returns once the scan thread is inside its first stop of an app.
        assertTrue(HeldActivityManager.stopping.await(10, TimeUnit.SECONDS));
        left.pause().stop().destroy();  // while the scan stops the first app
        // Releases the held scan only after the screen is gone; the scan must then end without
        // throwing.
        HeldActivityManager.leave.countDown();
        scanning.join();
        assertNull(failed[0]);
    }

    /** Holds the scan's thread in its first stop of an app until the test lets it go on. */
    @Implements(ActivityManager.class)
    public static class HeldActivityManager extends ShadowActivityManager {
        /**
         * stopping opens when the scan reaches a stop, and leave holds it there. Both latches are
         * static and count down from 1, so once opened they stay open and later stops pass
         * straight through.
         */
        static final CountDownLatch stopping = new CountDownLatch(1);
        static final CountDownLatch leave = new CountDownLatch(1);

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            // Only calls from other threads are held; holding the main thread would block the
            // looper the test drives. No call reaches the base shadow, so no package is recorded
            // here.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                stopping.countDown();
                try {
                    // Waits at most 10 s, so the scan still ends if the test never lets it go.
                    leave.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Keeps the interrupt visible to the scan's code after the latch wait.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private void allowWriteSettings() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private Intent chargingIntent() {
        // Starts the main screen in charging mode, as after the grant, with KEY_IN_APP_OPEN also
        // set.
        return new Intent(app, MainNewMainActivity.class).putExtra("KEY_CHARGING", true).putExtra("KEY_IN_APP_OPEN", true);
    }

    @Test
    public void extraTimeScreenStopsNoAppsOnceLeftNorOnItsDonePath() throws Exception {
        ActivityController<BatteryOptimizeNewActivity> left = Robolectric.buildActivity(BatteryOptimizeNewActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        Host.run(3000);
        // A real sleep between looper runs gives work on other threads time to post back before
        // the final run.
        Thread.sleep(200);
        Host.run(100);
        // This test takes shouldOptimize still being true to mean that no app was stopped.
        assertTrue(AppUtils.shouldOptimize(app));

        // The done extra takes the screen's other path, which must also leave shouldOptimize true.
        Activity done = Host.launch(BatteryOptimizeNewActivity.class, new Intent(app, BatteryOptimizeNewActivity.class)
                .putExtra("activities.extras.batteryPercentage.done", true));
        Host.runUntil(done, () -> "optimized!".equals(text(done, R.id.textComplete)));
        Host.run(3000);
        Thread.sleep(200);
        Host.run(100);
        assertTrue(AppUtils.shouldOptimize(app));
    }

    @Test
    public void oldScanListsEachAppOnceAfterAPauseAndOpensNothingOnceLeft() throws Exception {
        // Waits on the scan's AsyncTask through its non-public scanTask field, and again after a
        // pause and resume starts another scan.
        ActivityController<BatteryOptimizeActivity> scan = Robolectric.buildActivity(BatteryOptimizeActivity.class).setup();
        ((AsyncTask<?, ?, ?>) ReflectionHelpers.getField(scan.get(), "scanTask")).get();
        scan.pause().resume();
        ((AsyncTask<?, ?, ?>) ReflectionHelpers.getField(scan.get(), "scanTask")).get();
        Intent list = Host.waitStarted(scan.get());
        // Even after the second scan, the list holds four entries, not duplicates.
        assertEquals(4, list.getParcelableArrayListExtra(FileAppOptimize.class.getName()).size());

        ActivityController<BatteryOptimizeActivity> left = Robolectric.buildActivity(BatteryOptimizeActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        Host.run(3500);
        // A scan that was left must start nothing, even after 3.5 s of looper time.
        assertNull(Host.nextStarted());
    }

    /**
     * The id must name a TextView on that screen, or the cast or getText fails.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

}
