/*
 * Tests the reminder alarms end to end under Robolectric: the server started before each test
 * supplies the reminder config, MyAlarmDataBase stores the alarms, and ShadowAlarmManager and the
 * shadow NotificationManager show what was armed and posted. Each test pins the local hour through
 * localHour so that the quiet-hours check gives the same result on every run. The default time
 * zone is saved when the test object is built and restored after each test. startMain drives the
 * main screen until enough alarms are armed, and assertArmedAt with minute checks trigger times
 * inside a window around the broadcast.
 */
package pribeno.solution.com.superspeed.alarm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.batterysaver.life.doctorbattery.saver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.activity.MemoryCleanMainActivity;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;

import stubs.server.MakerServer;
import app.ui.base.ActivityStack;

/**
 * The reminders: the server's config becomes stored alarms, a fired alarm posts its reminder
 * (outside 01:00-05:59) and arms the next one, and a boot arms them all again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {
    /**
     * The shadow alarm manager and notification manager below come from this same application, so
     * they see what the app's own code schedules and posts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final MyAlarmDataBase dataBase = new MyAlarmDataBase(app);
    /**
     * The JVM default zone before localHour changes it, put back in stopServer so later tests are
     * not run in a shifted zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private MakerServer server;

    @Before
    public void startServer() throws Exception {
        // Set up anew for each test, so every test's main screen talks to its own running server.
        server = Host.startServer();
        // Noon lies outside the 01:00-05:59 quiet hours, so every test posts reminders unless it
        // picks another hour.
        localHour(12);
    }

    @After
    public void stopServer() {
        ActivityStack.finishAll();  // ends the battery card's timers before the next test
        server.stop();
        // Undoes the localHour calls of the finished test.
        TimeZone.setDefault(zone);
    }

    @Test
    public void serverRemindersBecomeAlarmsWhoseNotificationsOpenTheTools() throws Exception {
        // Lets bindService reach a real AlarmService binder, which the main screen needs in order
        // to arm the server's reminders.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AlarmService.class),
                Robolectric.setupService(AlarmService.class).onBind(null));
        // The server's config holds four reminders, so the wait ends once four alarms are armed.
        startMain(() -> alarms.getScheduledAlarms().size() == 4);
        List<AlarmModel> stored = dataBase.getAllAlarms();
        assertEquals(4, stored.size());
        assertEquals("Junk files are piling up", stored.get(0).getTitleContent());
        assertEquals(4, alarms.getScheduledAlarms().size());

        Map<String, Class<?>> tools = Map.of("junk_file", RubbishCleanMainActivity.class, "phone_booster",
                MemoryCleanMainActivity.class, "cpu_cooler", CPUCoolerMainActivity.class, "battery_save", BatteryMainActivity.class);
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Each alarm's PendingIntent carries the stored row id as the string extra "flag", and
            // the posted notification uses that same id.
            int id = Integer.parseInt(shadowOf(alarm.operation).getSavedIntent().getStringExtra("flag"));
            alarms.fireAlarm(alarm);
            Host.run(100);
            Notification reminder = shadowOf(notifications).getNotification(id);
            AlarmModel model = dataBase.getAlarm(id);
            // Inflates the notification's RemoteViews so its title view can be read like an
            // ordinary layout.
            View content = reminder.contentView.apply(app, new FrameLayout(app));
            assertEquals(model.getTitleContent(), ((TextView) content.findViewById(R.id.notification_item_title)).getText().toString());
            reminder.contentIntent.send();
            Intent tool = Host.nextStarted();
            // The stored title picks the tool screen: "junk_file" opens RubbishCleanMainActivity,
            // "cpu_cooler" opens CPUCoolerMainActivity, and so on through the map.
            assertEquals(tools.get(model.getTitle()).getName(), tool.getComponent().getClassName());
            assertEquals("not_splash", tool.getStringExtra("open_app"));
        }
    }

    @Test
    public void alarmPackageHandlerPostsOnTheChannelAndOpensTheMainScreenForAnOtherTitle() throws Exception {
        int id = (int) dataBase.addAlarm(alarm("other", 30));
        // Drives the handler of the alarm package straight from the intent a fired alarm would
        // carry, without going through a broadcast.
        new pribeno.solution.com.superspeed.alarm.NotificationHandler(app, new Intent().putExtra("flag", String.valueOf(id))).addNotify();
        Notification reminder = shadowOf(notifications).getNotification(id);
        assertEquals(app.getString(R.string.default_notification_channel_id), reminder.getChannelId());
        reminder.contentIntent.send();
        // "other" has no tool of its own, so tapping the reminder falls back to the main screen.
        assertEquals(MainNewMainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void storedAlarmsTakeTheServerTextsAndAreArmedAgain() throws Exception {
        // One alarm already stored with old texts and offset 5: the server's config must update it
        // in place, not add a second row.
        dataBase.addAlarm(alarm("junk_file", 5));
        startMain(() -> alarms.getScheduledAlarms().size() == 1);
        List<AlarmModel> stored = dataBase.getAllAlarms();
        assertEquals(1, stored.size());
        assertEquals("Junk files are piling up", stored.get(0).getTitleContent());
        assertEquals("Clean", stored.get(0).getStrButton());
        // The offset also comes from the server's config and replaces the stored 5.
        assertEquals(7200, stored.get(0).getTimeOffset());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void alarmDataBaseRoundTrip() {
        long first = dataBase.addAlarm(alarm("cpu_cooler", 30));
        long second = dataBase.addAlarm(new AlarmModel("junk_file", "09:00:00", "conventional", "every day", "4",
                "Bell", "true", "Junk", "Clean", "Clean it", 60));
        AlarmModel model = dataBase.getAlarm(second);
        assertEquals("junk_file|09:00:00|conventional|every day|4|Bell|true|Junk|Clean|Clean it|60",
                String.join("|", model.getTitle(), model.getTime(), model.getWakeType(), model.getRepeatType(),
                        model.getRepeatCode(), model.getRing(), model.getActive(), model.getTitleContent(),
                        model.getStrButton(), model.getMessage(), String.valueOf(model.getTimeOffset())));
        model.setTime("09:30:00");
        // The update touches exactly one row, the one with the model's id.
        assertEquals(1, dataBase.updateAlarm(model));
        List<AlarmModel> all = dataBase.getAllAlarms();
        // getAllAlarms lists rows in the order they were added, so the first insert comes first.
        assertEquals(first, all.get(0).getID());
        assertEquals("10:00:00", all.get(0).getTime());
        assertEquals("09:30:00", all.get(1).getTime());
        // No row with this id exists, so getAlarm returns null rather than throwing.
        assertNull(dataBase.getAlarm(second + 1));
    }

    @Test
    public void firedAlarmStoresAndArmsItsNextTimeAndPostsOnlyOutsideQuietHours() {
        int id = (int) dataBase.addAlarm(alarm("junk_file", 30));
        // 03:00 local time falls inside the quiet hours.
        localHour(3);
        long before = System.currentTimeMillis();
        app.sendBroadcast(new Intent(app, MyAlarmReceiver.class).putExtra("flag", String.valueOf(id)));
        Host.run(100);
        long after = System.currentTimeMillis();
        assertNull(shadowOf(notifications).getNotification(id));
        // The receiver arms the next firing offset minutes ahead, 30 here, rounded down to the
        // whole minute. Before and after bound the clock in case a minute boundary passes during
        // the broadcast.
        assertArmedAt(minute(before + 30 * 60000L), minute(after + 30 * 60000L));
        String next = dataBase.getAlarm(id).getTime().substring(0, 5);
        // This format uses the default zone that localHour(3) just set, the same zone the receiver
        // saw.
        SimpleDateFormat hourMinute = new SimpleDateFormat("HH:mm");
        assertTrue(next.equals(hourMinute.format(before + 30 * 60000L)) || next.equals(hourMinute.format(after + 30 * 60000L)));

        // At noon the same alarm fires again and, outside quiet hours, now posts its reminder.
        localHour(12);
        app.sendBroadcast(new Intent(app, MyAlarmReceiver.class).putExtra("flag", String.valueOf(id)));
        Host.run(100);
        assertNotNull(shadowOf(notifications).getNotification(id));
    }

    @Test
    public void bootArmsEveryStoredAlarmAtItsNextMinuteOrNextDay() {
        int first = (int) dataBase.addAlarm(alarm("junk_file", 30));
        dataBase.addAlarm(alarm("cpu_cooler", 0));
        long before = System.currentTimeMillis();
        // setPackage limits the boot broadcast to this app's receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        Host.run(100);
        long after = System.currentTimeMillis();
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertArmedAt(minute(before + 30 * 60000L), minute(after + 30 * 60000L));
        // Offset 0 lands on this minute, which has begun: the same minute tomorrow.
        assertArmedAt(minute(before) + 86400000L, minute(after) + 86400000L);
        // Boot only arms the alarms; it posts nothing.
        assertNull(shadowOf(notifications).getNotification(first));
    }

    /** Starts the main screen and lets it run until done, as its calls to the server come back. */
    private void startMain(BooleanSupplier done) throws InterruptedException {
        // A normal permission, granted at install; the main screen asks for it at start.
        shadowOf(app).grantPermissions("android.permission.FOREGROUND_SERVICE");
        Host.launch(MainNewMainActivity.class);
        Host.run(3500);
        // Polls at most 200 times with 50 ms of real sleep each, about 10 s, because server
        // replies arrive on other threads before the looper can handle them.
        for (int wait = 0; wait < 200 && !done.getAsBoolean(); wait++) {
            Thread.sleep(50);
            Host.run(100);
        }
        // Empties the queue of started activities so later checks of Host.nextStarted see only
        // what the test itself triggers.
        while (Host.nextStarted() != null) {
        }
    }

    /**
     * Every test alarm starts at "10:00:00" with placeholder texts; only the title type and the
     * offset in minutes change.
     */
    private static AlarmModel alarm(String type, int offset) {
        return new AlarmModel(type, "10:00:00", "conventional", "every day", "7", "Bell", "true", "old title",
                "old button", "old message", offset);
    }

    /**
     * Passes if any scheduled alarm triggers within the inclusive range, and that alarm must be
     * RTC_WAKEUP; it fails only when none falls inside.
     */
    private void assertArmedAt(long earliest, long latest) {
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.triggerAtTime >= earliest && alarm.triggerAtTime <= latest) {
                assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
                return;
            }
        }
        throw new AssertionError("no alarm between " + earliest + " and " + latest);
    }

    private static long minute(long millis) {
        // Rounds down to the start of the minute, for example 90500 ms becomes 60000 ms.
        return millis - millis % 60000L;
    }

    /** A time zone in which it is now hour o'clock, so the quiet hours do not depend on the run. */
    private static void localHour(int hour) {
        // The shift from UTC to the wanted hour, kept between -12 and +11; the +36 keeps the left
        // side positive, because Java's % keeps the sign. With UTC 20:xx and hour 12: (12 - 20 +
        // 36) % 24 - 12 = -8, giving GMT-08.
        int offset = (hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 36) % 24 - 12;
        // %+03d always writes a sign and two digits, such as "+09" or "-08", as the GMT custom
        // zone id needs.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }
}
