/*
 * Unit checks of the shared rules the tools use, each on a fresh Robolectric application.
 * ProcessManager is initialised with the app and then used through its singleton. Packages are
 * installed into the shadow package manager with a launcher activity, and stops are read back as
 * the shadow activity manager's last background package. CleanTask runs with an empty list while
 * main-looper time is stepped, and the tools adapter is bound to a plain activity's list so its
 * rows can be read and clicked.
 */
package pribeno.solution.com.superspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.ApkAdapter;
import app.adapter.GridSpacingDecoration;
import listener.CleanListener;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.manager.ProcessManager;
import tasks.CleanTask;

/**
 * The rules the boost, cooler and battery tools rest on: which apps count as running, the kills'
 * single emission, CleanTask's end with nothing to stop, and the done screens' grid of the other
 * tools.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolRulesTest {
    /**
     * The Robolectric application; its shadows (package manager, activity manager, started
     * activities) are what the assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void processManagerListsRunningUserAppsAndEachKillEmitsOnce() {
        // init comes before getInstance here, so the singleton is built on this test's
        // application.
        ProcessManager.init(app);
        ProcessManager manager = ProcessManager.getInstance();
        // assertResult(0L) demands exactly one value, 0, then completion, so a second emission
        // would fail: with nothing installed both kill streams total 0.
        manager.killAllBatteryRunningAppObservable().test().awaitDone(5, TimeUnit.SECONDS).assertResult(0L);
        manager.killAppWithPidObservable(new ArrayList<>()).test().awaitDone(5, TimeUnit.SECONDS).assertResult(0L);
        // The empty kills must not have stopped any package.
        assertNull(lastStopped());

        // Only the unflagged package should count as running; one flagged stopped and one flagged
        // system are installed to be left out.
        install("com.example.running", 0);
        install("com.example.stopped", ApplicationInfo.FLAG_STOPPED);
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        // blockingFirst waits for the first list emitted; it must hold just the unflagged package.
        List<AppProcessInfo> running = manager.getRunningAppListObservable().blockingFirst();
        assertEquals(1, running.size());
        assertEquals("com.example.running", running.get(0).getAppPkg());

        // The third argument is the figure the kill adds up: 1000 + 2000 gives the single emission
        // 3000 asserted below.
        AppProcessInfo first = new AppProcessInfo("First", null, 1000, "com.example.first", null, 1, true);
        // Only the first app gets a pid, so it is expected to be killed by pid, while the second
        // is expected as the last package stopped by name.
        first.setPid(4242);
        AppProcessInfo second = new AppProcessInfo("Second", null, 2000, "com.example.second", null, 1, true);
        manager.killAppWithPidObservable(new ArrayList<>(Arrays.asList(first, second)))
                .test().awaitDone(5, TimeUnit.SECONDS).assertResult(3000L);
        assertTrue(ShadowProcess.wasKilled(4242));
        assertEquals("com.example.second", lastStopped());
    }

    @Test
    public void cleanTaskWithNoAppsOnlyReportsTheEnd() {
        // One-element arrays let the anonymous listener count its calls from inside its methods.
        int[] cleaning = new int[1];
        int[] finished = new int[1];
        new CleanTask(app, new ArrayList<>(), new CleanListener() {
            @Override
            public void onCleaning(AppProcessInfo appProcessInfo, int index) {
                cleaning[0]++;
            }

            @Override
            public void onCleanFinished() {
                finished[0]++;
            }
        }).execute();
        // Steps main-looper time 100 ms at a time for at most 50 steps (5 s), leaving early once
        // the end has been reported.
        for (int i = 0; i < 50 && finished[0] == 0; i++) {
            Host.run(100);
        }
        // With no apps no item is reported cleaned, and the end is reported exactly once.
        assertEquals(0, cleaning[0]);
        assertEquals(1, finished[0]);
    }

    @Test
    public void doneScreenGridLeavesOutTheCurrentToolAndOpensTheOthers() {
        // A plain activity hosts the list, so the rows come from the adapter alone and not from
        // any tool screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(screen);
        screen.setContentView(grid);
        grid.setLayoutManager(new LinearLayoutManager(screen));
        ApkAdapter adapter = new ApkAdapter(screen);
        grid.setAdapter(adapter);
        // The two-column spacing decoration is added through the adapter; Host.run(100) then lets
        // the rows be laid out.
        adapter.addDecoration(GridSpacingDecoration.create(screen, 2));
        Host.run(100);

        // Collects each laid-out row's title in display order.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        // Four rows, in exactly this order.
        assertEquals(Arrays.asList(app.getString(R.string.menu_rubbish_clean), app.getString(R.string.menu_junk_files),
                app.getString(R.string.menu_battery_saver), app.getString(R.string.menu_phone_boost)), titles);
        View rubbish = grid.getChildAt(0);
        // Clicking the first row must start the junk-clean screen with the in-app flag set, read
        // from the shadow application's queue of started activities.
        rubbish.performClick();
        Intent opened = Host.nextStarted();
        assertEquals(RubbishCleanMainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("KEY_IN_APP_OPEN", false));
    }

    /**
     * Registers pkg with the given ApplicationInfo flags and a launcher activity pkg + ".Main"
     * matched by MAIN and LAUNCHER, so that launcher queries find it.
     */
    private void install(String pkg, int flags) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        packages.installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The shadow's call declares a checked exception; it is rethrown as an assertion failure
        // so the test fails at the install.
        try {
            packages.addIntentFilterForActivity(launcher, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The package the app last stopped through the activity manager, as its shadow records it;
     * null when none has been stopped.
     */
    private String lastStopped() {
        return shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }
}
