package pribeno.solution.com.superspeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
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


import app.battery2.PrefsUtils;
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
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Host.launch(SplashActivity.class, launcher);
        Host.run(25_000);
        MainNewMainActivity main = (MainNewMainActivity) Host.follow();
        assertNotNull("the splash started the main screen", main);

        RecyclerView tools = main.findViewById(R.id.listMenu);
        int shown = 0;
        for (int i = 0; i < tools.getChildCount(); i++) {
            TextView title = tools.getChildAt(i).findViewById(R.id.title);
            shown += title != null && title.getText().length() > 0 ? 1 : 0;
        }
        assertEquals(9, shown);

        Host.run(6_000);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(jobs.getPendingJob(112));
        assertNotNull(jobs.getPendingJob(113));
        assertEquals(AlarmService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(4, new MyAlarmDataBase(app).getAllAlarms().size());
        assertTrue(server.recorded().stream().anyMatch(r -> r.contains("config_phone_cleaner.php")));
        assertNotNull(PrefsUtils.getObject(app, ListAppModel.class.getName(), ListAppModel.class));
        assertTrue(new ChargingDao(app).exists("charging_battery_device"));
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getActiveNotifications().length);
    }
}
