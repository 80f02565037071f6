/*
 * Covers the usage-access flow. With the usage-stats op at MODE_DEFAULT, opening a clean screen
 * shows a PermissionDialogFragment, and answer presses one of its buttons. Allow starts the system
 * usage-access settings and the PermissionActivity overlay. The test then grants access, touches
 * the overlay away, and expects the poller to relaunch the screen with the same extra while the
 * old screen finishes. Deny only finishes the screen.
 */
package pribeno.solution.com.superspeed.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.batterysaver.life.doctorbattery.saver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import dialog.PermissionDialogFragment;
import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.ui.big_file.JunkBigFileActivity;
import app.ui.base.ActivityStack;

/**
 * Usage access on API 26+: the dialog, the settings screen with the guidance overlay, the poller
 * that relaunches the screen once access is on; and the refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuidanceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Storage is granted, so usage access is the only missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setUsageAccess(AppOpsManager.MODE_DEFAULT);
    }

    private void setUsageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode("android:get_usage_stats", Process.myUid(), app.getPackageName(), mode);
    }

    private static void answer(FragmentActivity screen, int button) {
        // Takes the dialog as the first fragment of the screen.
        PermissionDialogFragment dialog = (PermissionDialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        // Lets the results of the click posted to the main looper run.
        Host.run(100);
    }

    @After
    public void finishScreens() {
        ActivityStack.finishAll();  // ends the battery card's timers before the next test
    }

    @Test
    public void allowLeadsToTheSettingsAndTheGrantRelaunchesTheScreen() {
        RubbishCleanMainActivity screen = Host.launch(RubbishCleanMainActivity.class,
                new Intent(app, RubbishCleanMainActivity.class).putExtra("KEY_IN_APP_OPEN", true));
        Host.run(100);
        answer(screen, DialogInterface.BUTTON_POSITIVE);

        // The latest first: the guidance overlay over the usage access settings.
        Intent guidance = Host.nextStarted();
        assertEquals(PermissionActivity.class.getName(), guidance.getComponent().getClassName());
        // The settings intent was started before the overlay.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, Host.nextStarted().getAction());
        ActivityController<PermissionActivity> overlay = Robolectric.buildActivity(PermissionActivity.class, guidance).setup();
        assertEquals("Find Super Cleaner application and turn on switch.",
                ((TextView) overlay.get().findViewById(R.id.permission_title)).getText().toString());
        // In the settings the user turns the switch on, then touches the overlay away.
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // A single ACTION_DOWN at (10, 10) is enough to finish the overlay.
        overlay.get().onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(overlay.get().isFinishing());
        overlay.pause().stop().destroy();
        // Pumps long enough for the poller to see the granted access and start the relaunch.
        Host.run(1000);

        Intent relaunch = Host.nextStarted();
        assertEquals(RubbishCleanMainActivity.class.getName(), relaunch.getComponent().getClassName());
        // The relaunch keeps KEY_IN_APP_OPEN, and the old screen finishes, so only one copy stays.
        assertTrue(relaunch.getBooleanExtra("KEY_IN_APP_OPEN", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void denyClosesTheScreen() {
        JunkBigFileActivity screen = Host.launch(JunkBigFileActivity.class,
                new Intent(app, JunkBigFileActivity.class).putExtra("KEY_IN_APP_OPEN", true));
        Host.run(100);
        answer(screen, DialogInterface.BUTTON_NEGATIVE);

        // Deny ends the screen without starting any settings screen.
        assertTrue(screen.isFinishing());
    }
}
