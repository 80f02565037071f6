/*
 * Tests the app's persistent tools notification, posted with id 2, and the screens it leads to. A
 * click on one of its buttons sends an intent to NotificationIntentService, which the test builds
 * by hand and starts before polling for the screen it opens. A broadcast receiver created with
 * NotificService takes hide and show actions whose names end in the package name. The
 * NotifyMainActivity test toggles the secure setting that lists enabled notification listeners to
 * switch the settings request on and off.
 */
package pribeno.solution.com.superspeed.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import com.batterysaver.life.doctorbattery.saver.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.activity.MemoryCleanMainActivity;
import pribeno.solution.com.superspeed.activity.NotifyMainActivity;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;
import pribeno.solution.com.superspeed.ui.splash.SplashActivity;
import app.ui.base.ActivityStack;

/**
 * The ongoing tools notification and its five buttons, the receiver of NotificService that hides
 * and shows it, and the notification-listener screen (nothing in the app starts these two).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void finishScreens() {
        ActivityStack.finishAll();  // ends the battery card's timers before the next test
    }

    @Test
    public void eachToolbarButtonOpensItsScreen() throws InterruptedException {
        // A normal permission, granted at install; the main screen asks for it at start.
        shadowOf(app).grantPermissions("android.permission.FOREGROUND_SERVICE");
        Host.launch(MainNewMainActivity.class);
        Host.run(4000);
        // Empties both queues, started activities and started services, so the button clicks below
        // are matched only to their own intents.
        while (Host.nextStarted() != null || shadowOf(app).getNextStartedService() != null) {
        }
        Notification toolbar = shadowOf(notifications).getNotification(2);
        assertTrue((toolbar.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        View bar = toolbar.contentView.apply(app, new FrameLayout(app));
        // buttons and screens are parallel arrays: button i must lead to screens[i], and the app
        // icon button opens the splash screen.
        int[] buttons = {R.id.layout_icon, R.id.layout_flash, R.id.layout_compass, R.id.layout_wifi, R.id.layout_gprs};
        Class<?>[] screens = {SplashActivity.class, MemoryCleanMainActivity.class, RubbishCleanMainActivity.class,
                BatteryMainActivity.class, CPUCoolerMainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            bar.findViewById(buttons[i]).performClick();
            // The button's PendingIntent targets a service; Robolectric records the intent instead
            // of running it.
            Intent action = shadowOf(app).getNextStartedService();
            // Each start gets its own start id, i + 1.
            Robolectric.buildService(NotificationIntentService.class, action).create().startCommand(0, i + 1);
            Intent screen = null;
            // The service works on its own thread, then starts the screen on the main one.
            for (int wait = 0; screen == null && wait < 200; wait++) {
                Thread.sleep(20);
                Host.run(100);
                screen = Host.nextStarted();
            }
            // Fails with a NullPointerException instead of an assertion if no screen starts within
            // 200 polls.
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            assertEquals("not_splash", screen.getStringExtra("open_app"));
        }
    }

    @Test
    public void notificServiceHidesAndShowsTheToolbar() throws InterruptedException {
        // The app, once ready, posts it from a thread of its own.
        for (int wait = 0; wait < 100 && shadowOf(notifications).getNotification(2) == null; wait++) {
            Thread.sleep(20);
            Host.run(100);
        }
        assertNotNull(shadowOf(notifications).getNotification(2));
        // Creating the service registers the receiver that the broadcasts below reach.
        Robolectric.buildService(NotificService.class).create();
        // The action names end in the package name, so only this app's receiver takes them.
        app.sendBroadcast(new Intent("com.notific.android.CANCEL_ACTION." + app.getPackageName()));
        Host.run(100);
        assertNull(shadowOf(notifications).getNotification(2));
        app.sendBroadcast(new Intent("com.notific.android.SHOW_ACTION." + app.getPackageName()));
        Host.run(100);
        assertNotNull(shadowOf(notifications).getNotification(2));
    }

    @Test
    public void notifyScreenOpensListenerSettingsUntilTheListenerIsOn() {
        NotifyMainActivity screen = Host.launch(NotifyMainActivity.class);
        screen.findViewById(R.id.cleanNow).performClick();
        Host.run(600);
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.intent.getAction());
        // The screen passes request code 1234 when it asks for the listener settings.
        assertEquals(1234, settings.requestCode);

        // Lists NotifyAppService as an enabled listener, which is how the screen decides the
        // listener is on.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotifyAppService.class).flattenToString());
        screen.findViewById(R.id.cleanNow).performClick();
        // With the listener on, a second click asks for no settings screen.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
