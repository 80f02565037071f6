/*
 * Runs the app's start and its update check against a local MakerServer started before each test
 * and stopped after it. The first test follows the launcher intent from SplashActivity to the main
 * screen and counts titled tool rows. It then lets six seconds pass so the delayed start-up work
 * has run, and checks its traces: pending jobs, a started AlarmService, stored alarms, a recorded
 * server request, a saved app list, a charging record and one notification. The second test serves
 * edited control data announcing another version and checks the update dialog.
 */
package pribeno.solution.com.superspeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.battery2.PrefsUtils;
import app.promo.UpdateDialog;
import dao.ChargingDao;
import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.alarm2.AlarmService;
import pribeno.solution.com.superspeed.alarm2.MyAlarmDataBase;
import pribeno.solution.com.superspeed.bean.ListAppModel;
import pribeno.solution.com.superspeed.ui.splash.SplashActivity;
import stubs.server.MakerServer;
import app.ui.base.ActivityStack;

/**
 * The start: the launcher's SplashActivity reaches the main screen with no ad and no purchase,
 * the main screen shows the nine tools, and its start-up work runs 3.5 s after it is attached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MainStartTest {

    /**
     * Recreated for each test; the second test swaps it for one serving edited data.
     */
    private MakerServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        ActivityStack.finishAll();  // ends the battery card's timers before the next test
        server.stop();
    }

    @Test
    public void splashReachesTheMainScreenWithItsToolsAndStartUpWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.FOREGROUND_SERVICE");
        // The launcher intent resolved for this package must target SplashActivity, which is then
        // started with it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Host.launch(SplashActivity.class, launcher);
        // Looper time runs 25 s so the splash has handed over before follow reads the next started
        // activity.
        Host.run(25_000);
        // follow launches the activity the splash started; null means none was started.
        MainNewMainActivity main = (MainNewMainActivity) Host.follow();
        assertNotNull("the splash started the main screen", main);

        RecyclerView tools = main.findViewById(R.id.listMenu);
        // Counts laid-out rows whose title has text; the tall w360dp-h1600dp configuration gives
        // room for all nine rows at once.
        int shown = 0;
        for (int i = 0; i < tools.getChildCount(); i++) {
            TextView title = tools.getChildAt(i).findViewById(R.id.title);
            shown += title != null && title.getText().length() > 0 ? 1 : 0;
        }
        assertEquals(9, shown);

        // Six seconds covers the start-up work's 3.5 s delay after the screen is attached.
        Host.run(6_000);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(jobs.getPendingJob(112));
        assertNotNull(jobs.getPendingJob(113));
        assertEquals(AlarmService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(4, new MyAlarmDataBase(app).getAllAlarms().size());
        // The server records each request; one must name the config script.
        assertTrue(server.recorded().stream().anyMatch(r -> r.contains("config_phone_cleaner.php")));
        assertNotNull(PrefsUtils.getObject(app, ListAppModel.class.getName(), ListAppModel.class));
        assertTrue(new ChargingDao(app).exists("charging_battery_device"));
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getActiveNotifications().length);
        // The server names this version: no update offer.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(UpdateDialog.class.getName()));
    }

    @Test
    public void anotherVersionOnTheServerIsOfferedOncePerStartAndUpdateLeaves() throws Exception {
        server.stop();
        // A temp folder holds a copy of control_apps.json with last_version raised from 1.7 to 1.8
        // and update_status set from 0 to 2.
        Path data = Files.createTempDirectory("server");
        Files.writeString(data.resolve("control_apps.json"), Files.readString(Paths.get("stubs/server/data/control_apps.json"))
                .replace("\"last_version\": \"1.7\"", "\"last_version\": \"1.8\"")
                .replace("\"update_status\": 0", "\"update_status\": 2"));
        // startServer clears the app's static client, so the new server's data is what gets read.
        server = Host.startServer(data);
        MainNewMainActivity main = Host.launch(MainNewMainActivity.class);
        // Four seconds passes the 3.5 s start-up delay, by which time the update dialog must be
        // added.
        Host.run(4000);
        UpdateDialog update = (UpdateDialog) main.getSupportFragmentManager().findFragmentByTag(UpdateDialog.class.getName());
        // update_status 2: no Cancel.
        assertEquals(View.GONE, update.requireView().findViewById(R.id.cancel).getVisibility());

        // The main screen again in the same start (as the battery card relaunches it): no offer.
        MainNewMainActivity again = Host.launch(MainNewMainActivity.class);
        // A second main screen in the same process must get no dialog.
        Host.run(4000);
        assertNull(again.getSupportFragmentManager().findFragmentByTag(UpdateDialog.class.getName()));

        // Update opens this package's store page and finishes the main screen.
        update.requireView().findViewById(R.id.update).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.batterysaver.life.doctorbattery.saver",
                Host.nextStarted().getDataString());
        assertTrue(main.isFinishing());
    }
}
