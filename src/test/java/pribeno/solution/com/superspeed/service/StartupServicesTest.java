/*
 * Tests the jobs the main screen schedules at start and what each does when run: the install and
 * uninstall popups leading to the APK clean and junk clean screens, and the charging report driven
 * by power broadcasts and the stored ChargingModel. startMainAndRunJob looks up a pending job by
 * id and startJob runs its JobService directly, after which send delivers the system broadcasts
 * the job has registered for. battery sets the sticky level those receivers read, and Host.follow
 * moves through each screen the previous one starts. Before each test the app's single database
 * holder is cleared, and after each test all screens are finished.
 */
package pribeno.solution.com.superspeed.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.widget.TextView;

import com.batterysaver.life.doctorbattery.saver.R;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import app.battery2.PrefsUtils;

import dao.ChargingDao;

import db.AppDbHolder;

import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.activity.CleanApkMainActivity;
import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.activity.NewAppActivity;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.bean.ChargingModel;
import pribeno.solution.com.superspeed.bean.FileApkModel;
import pribeno.solution.com.superspeed.bean.ListAppModel;
import pribeno.solution.com.superspeed.ui.charging.LiveChargingMainActivity;
import pribeno.solution.com.superspeed.ui.charging.SettingReportMainActivity;
import app.ui.base.ActivityStack;

/**
 * Jobs 112 and 113 that the main screen schedules at start: the install popup and the charging
 * report, each from the system's broadcast to its screen's end.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void openThisTestsDataBase() {
        // The app keeps one database helper for the process; each test has its own files.
        ReflectionHelpers.setStaticField(AppDbHolder.class, "instance", null);
    }

    @After
    public void finishScreens() {
        ActivityStack.finishAll();  // ends the battery card's timers before the next test
    }

    @Test
    public void installedAppPopupCleansItsApk() throws Exception {
        File apk = new File(app.getFilesDir(), "base.apk");
        // A 3072-byte file acts as the installed APK; 3072 / 1024 gives the "3 KB" in the popup
        // text.
        Files.write(apk.toPath(), new byte[3072]);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Game";
        game.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(game);
        // Gives the popup an icon for the new package to show.
        shadowOf(app.getPackageManager()).setApplicationIcon(game.packageName, new ColorDrawable(Color.GREEN));
        startMainAndRunJob(112);

        send(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        NewAppActivity popup = (NewAppActivity) Host.follow();
        // The popup writes the app's label in upper case.
        assertEquals("GAME is installed, clean apk file to release 3 KB space.", text(popup, R.id.detailApp));
        popup.findViewById(R.id.clean).performClick();
        Activity clean = Host.follow();
        assertTrue(clean instanceof CleanApkMainActivity);
        // Gives the clean screen time to delete the file and show its completion text.
        Host.run(8000);
        assertFalse(apk.exists());
        assertEquals("APK file of Game is cleaned!", text(clean, R.id.textComplete));
    }

    @Test
    public void apkOfAnAppNoLongerInstalledIsCleanedUnderItsName() throws Exception {
        File apk = new File(app.getFilesDir(), "old.apk");
        Files.write(apk.toPath(), new byte[1024]);
        FileApkModel game = new FileApkModel();
        game.nameApk = "Game";
        game.packageName = "com.example.gone";
        game.filePath = apk.getPath();
        // The FileApkModel travels as an extra keyed by its class name; since that package is not
        // installed, the screen takes the name from the model.
        Activity clean = Host.launch(CleanApkMainActivity.class,
                new Intent(app, CleanApkMainActivity.class).putExtra(FileApkModel.class.getName(), game));
        Host.run(8000);
        assertFalse(apk.exists());
        assertEquals("APK file of Game is cleaned!", text(clean, R.id.textComplete));
    }

    @Test
    public void removedAppPopupNamesItFromTheStoredListAndOpensJunkClean() throws Exception {
        FileApkModel game = new FileApkModel();
        game.nameApk = "Game";
        game.packageName = "com.example.game";
        ListAppModel installed = new ListAppModel();
        installed.list = Collections.singletonList(game);
        // The popup finds a removed app's name in this stored list, keyed by the ListAppModel
        // class name.
        PrefsUtils.putObject(app, ListAppModel.class.getName(), installed);
        startJob(RemoveAppJobService.class);

        // An update of an installed package is no install.
        send(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        assertNull(Host.nextStarted());
        send(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
        NewAppActivity popup = (NewAppActivity) Host.follow();
        // trim, because the shown text may carry surrounding whitespace.
        assertEquals("Game is uninstalled, some junk files left. Suggest to clean now", text(popup, R.id.detailApp).trim());
        popup.findViewById(R.id.clean).performClick();
        assertEquals(RubbishCleanMainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void unpluggingShowsTheChargingReportUntilItIsSwitchedOff() throws Exception {
        startMainAndRunJob(113);
        // The level at the moment the charger connects is stored as percentage_start.
        battery(40);
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        battery(60);
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        ChargingModel record = new ChargingDao(app).getChargingModel("charging_battery_device");
        assertEquals(40, record.percentage_start);
        assertTrue(record.time_start > 0 && record.time_end >= record.time_start);

        Activity report = Host.follow();
        assertTrue(report instanceof LiveChargingMainActivity);
        // 60 % at unplugging minus 40 % at plugging in gives 20 %.
        assertEquals("20%", text(report, R.id.percentBatteryChanged));
        // This session lasted only moments, which the report rates FAST.
        assertEquals("FAST", text(report, R.id.statusBattery));
        report.findViewById(R.id.setting).performClick();
        Activity setting = Host.follow();
        assertTrue(setting instanceof SettingReportMainActivity);
        setting.findViewById(R.id.checkbox).performClick();
        // The checkbox writes active = 0 straight into the stored record.
        assertEquals(0, new ChargingDao(app).getChargingModel("charging_battery_device").active);

        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // Once switched off, a later unplug opens no report.
        assertNull(Host.nextStarted());
    }

    @Test
    public void firstPowerEventStoresTheRecordAndTheReportRatesTheSession() throws Exception {
        startJob(ChargingAppJobService.class);
        battery(40);
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        ChargingModel record = new ChargingDao(app).getChargingModel("charging_battery_device");
        assertEquals(1, record.active);
        assertEquals(40, record.percentage_start);
        // The session is still open, so no end time is stored yet.
        assertEquals(0, record.time_end);

        // 200 minutes for 20 %: 10 min a percent is SLOW, and 20 min past the 3 min a percent
        // that a charge from 40 % should take.
        record.time_end = record.time_start + 200 * 60000L;
        new ChargingDao(app).updateChargingModel(record);
        battery(60);
        // The report reads the edited record and the current level of 60 % from the sticky
        // broadcast.
        Activity report = Host.launch(LiveChargingMainActivity.class);
        assertEquals("SLOW", text(report, R.id.statusBattery));
        assertEquals("20 min", text(report, R.id.timeOver));
    }

    private void startMainAndRunJob(int id) throws Exception {
        // A normal permission, granted at install; the main screen asks for it before it
        // schedules the jobs.
        shadowOf(app).grantPermissions("android.permission.FOREGROUND_SERVICE");
        Host.launch(MainNewMainActivity.class);
        Host.run(4000);
        while (Host.nextStarted() != null) {
        }
        // Job 112 or 113 must already be pending, or job is null and the next line throws.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(id);
        startJob(Class.forName(job.getService().getClassName()).asSubclass(Service.class));
    }

    /** Runs the job as the system does when its time comes; the job reads no parameters. */
    private static void startJob(Class<? extends Service> type) {
        // true means the job keeps running, so its receivers stay registered for the broadcasts
        // that follow.
        assertTrue(((JobService) Robolectric.buildService(type).create().get()).onStartJob(null));
    }

    private static void send(Intent broadcast) {
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        // Runs the looper so receivers handle the broadcast before the test checks anything.
        Host.run(100);
    }

    private void battery(int level) {
        // Sticky, so the level stays the current battery state for receivers registered later;
        // with scale 100 the level is a percent.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
