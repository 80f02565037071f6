/*
 * End-to-end runs of phone boost, CPU cooler and battery saver started from the main screen under
 * Robolectric. setUp clears the app cache, grants the foreground-service permission, installs 30
 * launchable packages with labels, process names and icons, and launches the main screen. Each
 * test taps a row of the main list through openTool, launches the intent that row starts, and
 * steps looper time with Host until a completion text shows. Stopped apps are read from the shadow
 * activity manager, and the preference KEY_COMPLETE plus a four-row tools grid mark a finished
 * run.
 */
package pribeno.solution.com.superspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import app.battery2.AppCache;
import app.battery2.PrefsUtils;
import app.util.AppUtils;
import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.activity.MemoryCleanMainActivity;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import app.ui.base.ActivityStack;

/**
 * Phone boost, CPU cooler and battery saver, each opened from the main screen's tools list with
 * the intent the list builds, run to its completion screen, then opened again within the tool's
 * cooldown, when it only plays its done screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ToolsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Launched fresh in setUp; openTool taps rows of its tools list.
     */
    private MainNewMainActivity main;

    @Before
    public void setUp() throws Exception {
        // Each test starts from an empty app cache, so no earlier test's app list is reused.
        AppCache.getInstance().clearCache();
        shadowOf(app).grantPermissions("android.permission.FOREGROUND_SERVICE");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // Thirty packages: the cooler test expects all of them in its kill list, and one boost
        // test removes apps 7 to 29 to leave seven.
        for (int i = 0; i < 30; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example.app" + i;
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            // processName equals the package name, which the boost test compares with the last
            // stopped package.
            info.applicationInfo.processName = info.packageName;
            // A non-localised label gives each app the name "App 0" to "App 29" without string
            // resources.
            info.applicationInfo.nonLocalizedLabel = "App " + i;
            packages.installPackage(info);
            // Each package gets a 48x48 bitmap icon, so an icon lookup finds one for every app.
            packages.setApplicationIcon(info.packageName, new BitmapDrawable(app.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
            // A launcher activity with a MAIN and LAUNCHER filter makes the package show up as a
            // launchable app.
            ComponentName launcher = new ComponentName(info.packageName, info.packageName + ".Main");
            packages.addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(launcher, filter);
        }
        main = Host.launch(MainNewMainActivity.class);
    }

    /**
     * The battery card's brightness timer runs on its own thread until its screen finishes; the
     * test ends the screen, as the user leaving the app would.
     */
    @After
    public void tearDown() {
        ActivityStack.finishAll();  // ends the battery card's timers before the next test
        main.finish();
    }

    @Test
    public void phoneBoostStopsTheCheckedAppsThenOnlyReplaysTheRocket() throws Exception {
        // Row 2 of the main list is phone boost; KEY_COMPLETE is still false before any run.
        Activity boost = openTool(2);
        assertFalse(PrefsUtils.getBoolean(app, "KEY_COMPLETE"));
        ListView list = boost.findViewById(R.id.memory_appList);
        // The app list fills after the screen starts; the wait ends once at least one row is laid
        // out.
        Host.runUntil(boost, () -> list.getChildCount() > 0);
        int count = list.getAdapter().getCount();
        // Clicking the first row unchecks it, so the summary counts count - 1 apps; with 30 rows
        // it would read "29 apps slow down your phone".
        list.getChildAt(0).performClick();
        assertEquals((count - 1) + " apps slow down your phone", text(boost, R.id.memory_size));

        boost.findViewById(R.id.memory_cleanBtn).performClick();
        Host.runUntil(boost, () -> "Boosted!".equals(text(boost, R.id.textComplete)));
        // The last row's process name must be the last package the activity manager saw stopped.
        AppProcessInfo last = (AppProcessInfo) list.getAdapter().getItem(count - 1);
        assertEquals(last.getProcessName(), lastStopped());
        assertCompleteWithOtherTools(boost);

        // Opening boost again straight away falls inside its cooldown.
        Activity again = openTool(2);
        Host.runUntil(again, () -> "You had just optimized!".equals(text(again, R.id.textComplete)));
        // The ball loop ended with the rocket: no ball is added behind the done screen.
        ViewGroup stage = again.findViewById(R.id.memory_anim_main);
        // The ball count is taken once the done screen shows; five more seconds must add none.
        int balls = stage.getChildCount();
        Host.run(5000);
        assertEquals(balls, stage.getChildCount());
    }

    @Test
    public void phoneBoostLeftWhileItsBallsFlyAddsNoMore() {
        // Clearing the done flag makes the screen run its full ball animation instead of the
        // cooldown replay.
        AppUtils.setBoostDone(app, false);
        // Built through a controller so the test can pause, stop and destroy the screen itself.
        ActivityController<MemoryCleanMainActivity> boost = Robolectric.buildActivity(MemoryCleanMainActivity.class,
                new Intent(app, MemoryCleanMainActivity.class)).setup();
        ViewGroup stage = boost.get().findViewById(R.id.memory_anim_main);
        Host.run(3000);
        assertTrue(stage.getChildCount() > 0);
        // Leaving mid-animation must end the ball loop: three seconds later the stage has no
        // children.
        boost.pause().stop().destroy();
        Host.run(3000);
        assertEquals(0, stage.getChildCount());
    }

    @Test
    public void phoneBoostWithFewerAppsThanItsDrawListsSomeAndBoostsThem() throws Exception {
        // Removes apps 7 to 29, leaving the seven packages app0 to app6.
        for (int i = 7; i < 30; i++) {
            shadowOf(app.getPackageManager()).removePackage("com.example.app" + i);
        }
        Activity boost = openTool(2);
        ListView list = boost.findViewById(R.id.memory_appList);
        // Here the wait ends when the loading text is hidden; the list must then hold at least one
        // app.
        Host.runUntil(boost, () -> boost.findViewById(R.id.textLoading).getVisibility() == View.GONE);
        int count = list.getAdapter().getCount();
        assertTrue(count > 0);

        boost.findViewById(R.id.memory_cleanBtn).performClick();
        Host.runUntil(boost, () -> "Boosted!".equals(text(boost, R.id.textComplete)));
        // With no row unchecked, the last listed app must be the last one stopped.
        assertEquals(((AppProcessInfo) list.getAdapter().getItem(count - 1)).getProcessName(), lastStopped());
    }

    @Test
    public void cpuCoolerHandsTheRunningAppsToTheKillScreen() throws Exception {
        // Row 4 is the CPU cooler, which hands its apps to another screen and finishes itself.
        Activity cooler = openTool(4);
        Intent kill = Host.waitStarted(cooler);
        assertTrue(cooler.isFinishing());
        // The running apps travel as a parcelable list keyed by AppProcessInfo's class name; all
        // 30 installed packages must be in it.
        ArrayList<AppProcessInfo> apps = kill.getParcelableArrayListExtra(AppProcessInfo.class.getName());
        assertEquals(30, apps.size());

        // The kill screen is launched with the very intent received, as the system would.
        Activity killer = Host.launch(Class.forName(kill.getComponent().getClassName()).asSubclass(Activity.class), kill);
        Host.runUntil(killer, () -> PrefsUtils.getBoolean(app, "KEY_COMPLETE"));
        // The last app of the handed-over list must be the last package stopped.
        assertEquals(apps.get(29).getAppPkg(), lastStopped());
        assertCompleteWithOtherTools(killer);
    }

    @Test
    public void batterySaverStopsTheAppsThenOnlyShowsItsDoneScreen() throws Exception {
        // A sticky battery broadcast with level 37 of scale 100 gives the gauge its target.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37).putExtra("scale", 100));
        Activity saver = openTool(3);
        ListView rows = saver.findViewById(R.id.listView);
        View save = saver.findViewById(R.id.savePower);
        // A set adapter and a visible save button together mark the end of the scan.
        Host.runUntil(saver, () -> rows.getAdapter() != null && save.getVisibility() == View.VISIBLE);
        View gauge = saver.findViewById(R.id.SOC);
        // The gauge's private field value climbs toward the level; the wait ends once it reaches
        // 37.
        Host.runUntil(saver, () -> (int) ReflectionHelpers.getField(gauge, "value") >= 37);
        // A short real sleep and one more looper step check that the gauge settles on 37 and does
        // not go past it.
        Thread.sleep(100);
        Host.run(100);
        assertEquals(37, (int) ReflectionHelpers.getField(gauge, "value"));
        int count = rows.getAdapter().getCount();
        // The selection title is formatted with the number of listed apps.
        assertEquals(saver.getString(R.string.title_batter_app_select, count), text(saver, R.id.titleBatterSelect));

        save.performClick();
        RecyclerView grid = saver.findViewById(R.id.gv);
        // After save the grid gets an adapter holding one cell per listed app.
        Host.runUntil(saver, () -> grid.getAdapter() != null);
        assertEquals(count, grid.getAdapter().getItemCount());
        Host.runUntil(saver, () -> "optimized!".equals(text(saver, R.id.textComplete)));
        // The run must have stopped at least one package.
        assertNotNull(lastStopped());
        assertCompleteWithOtherTools(saver);

        Activity again = openTool(3);
        Host.runUntil(again, () -> "You had just optimized!".equals(text(again, R.id.textComplete)));
    }

    /**
     * Taps the tool's row in the main screen's list and starts the screen it asks for.
     */
    private Activity openTool(int position) throws Exception {
        // Half a second of looper time lets the main list lay out its rows before one is clicked.
        Host.run(500);
        ((RecyclerView) main.findViewById(R.id.listMenu)).getChildAt(position).performClick();
        // The row starts its screen by intent; the in-app flag must be set, and the named class is
        // then launched with that same intent.
        Intent intent = Host.waitStarted(main);
        assertTrue(intent.getBooleanExtra("KEY_IN_APP_OPEN", false));
        return Host.launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private void assertCompleteWithOtherTools(Activity screen) {
        // The done screen fills its recycler with the other tools; it must hold four rows and
        // KEY_COMPLETE must be set.
        Host.runUntil(screen, () -> ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter() != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.completeView).getVisibility());
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(PrefsUtils.getBoolean(app, "KEY_COMPLETE"));
    }

    /**
     * The package last stopped through the activity manager, as its shadow records it.
     */
    private String lastStopped() {
        return shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    /**
     * Text of the TextView with id on screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

}
