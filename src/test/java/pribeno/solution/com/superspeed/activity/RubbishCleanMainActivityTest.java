/*
 * Drives the junk-clean screen on Robolectric's external storage folder. setUp pauses the
 * choreographer and answers binds for RubbishService with a real service's binder; grantAll gives
 * the storage permissions and usage-stats access. The first test writes four files, opens the
 * screen from the main list, waits for the scan and the Clean label, cleans, and checks which
 * files remain and what was recorded. The second marks a recent clean first, and the third denies
 * the permissions and expects the screen to finish and unbind.
 */
package pribeno.solution.com.superspeed.activity;

import static pribeno.solution.com.superspeed.Host.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.battery2.PrefsUtils;
import app.util.AppUtils;
import database.TimeConfigDb;
import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.service.RubbishService;
import app.ui.base.ActivityStack;

/**
 * The junk clean (tools item "Junk Clean"): scan, Clean, completion; the cooldown branch; the
 * storage permission denied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class RubbishCleanMainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's external storage folder; the test files are written under it.
     */
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        // Frames at their own times: the screen's endless bounce animation would otherwise run the
        // clock on without end.
        ShadowChoreographer.setPaused(true);
        // The system binds the app's own service.
        RubbishService service = Robolectric.setupService(RubbishService.class);
        // Any bind of an intent for RubbishService is answered with the binder of the service set
        // up just above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, RubbishService.class),
                new ComponentName(app, RubbishService.class), service.onBind(null));
    }

    /**
     * Grants both storage permissions and sets the usage-stats app op to allowed for this uid and
     * package.
     */
    private void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode("android:get_usage_stats", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @After
    public void finishScreens() {
        ActivityStack.finishAll();  // ends the battery card's timers before the next test
    }

    @Test
    public void junkCleanFromTheToolsList() throws Exception {
        // Three files the scan should take (log, tmp and thumbnail: 3072 + 2048 + 1024 = 6144
        // bytes) and one song it must leave.
        File log = write(new File(root, "Download/app.log"), 3072);
        File temp = write(new File(root, "x.tmp"), 2048);
        File thumbnail = write(new File(root, "DCIM/.thumbnails/1.jpg"), 1024);
        File song = write(new File(root, "Music/song.mp3"), 500);
        grantAll();
        MainNewMainActivity main = Host.launch(MainNewMainActivity.class);
        Host.run(500);
        ((RecyclerView) main.findViewById(R.id.listMenu)).getChildAt(1).performClick();
        Host.run(400);
        Intent intent = Host.nextStarted();
        assertEquals(RubbishCleanMainActivity.class.getName(), intent.getComponent().getClassName());
        RubbishCleanMainActivity screen = Host.launch(RubbishCleanMainActivity.class, intent);
        // A progress update lands with the scan's first result (progress 0), and no tick follows
        // before the scan ends: the strip is 0 px wide at the end.
        ReflectionHelpers.callInstanceMethod(screen, "updateProgressViews");
        // Real 10 ms sleeps between looper idles give work outside the looper time to run, for up
        // to 200 rounds, until the private scanFinished flag is set.
        for (int i = 0; i < 200 && !(boolean) ReflectionHelpers.getField(screen, "scanFinished"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0, screen.findViewById(R.id.rubbish_FileBack).getLayoutParams().width);

        // Up to 60 rounds of one second of looper time, until the button text reads Clean.
        for (int i = 0; i < 60 && !"Clean".contentEquals(((TextView) screen.findViewById(R.id.tvClean)).getText()); i++) {
            Thread.sleep(50);
            Host.run(1000);
        }
        // Only the three junk files count: 6144 bytes shows as 6.0 KB, and the 500-byte song is
        // not included.
        assertEquals("6.0 KB", ((TextView) screen.findViewById(R.id.rubbish_TotalTV)).getText().toString());
        // The strip's stretch set no NaN scale (the host's animator logs what a phone would throw).
        assertTrue(ShadowLog.getLogsForTag("PropertyValuesHolder").isEmpty());
        screen.findViewById(R.id.rubbish_CleanBtn).performClick();
        // The clean runs until the completion view is visible.
        Host.runUntil(screen, () -> screen.findViewById(R.id.completeView).getVisibility() == View.VISIBLE);

        // The junk files are gone and the song is kept; the clean is also recorded under
        // JUNK_FILE.
        assertFalse(log.exists() || temp.exists() || thumbnail.exists());
        assertTrue(song.exists());
        assertEquals("Cleaned just now", ((TextView) screen.findViewById(R.id.textComplete)).getText().toString());
        assertTrue(PrefsUtils.getBoolean(app, "KEY_COMPLETE"));
        assertTrue(new TimeConfigDb(app).exists("JUNK_FILE"));
    }

    @Test
    public void withinTheCooldownOnlyTheCleanIsPlayed() throws Exception {
        File log = write(new File(root, "app.log"), 3000);
        grantAll();
        // Marks a recent clean, so the screen opens inside its cooldown.
        AppUtils.markJunkCleaned(app);
        RubbishCleanMainActivity screen = Host.launch(RubbishCleanMainActivity.class,
                new Intent(app, RubbishCleanMainActivity.class).putExtra("KEY_IN_APP_OPEN", true));
        Host.runUntil(screen, () -> screen.findViewById(R.id.completeView).getVisibility() == View.VISIBLE);

        assertEquals("You just cleaned!", ((TextView) screen.findViewById(R.id.textComplete)).getText().toString());
        // Inside the cooldown nothing is deleted.
        assertTrue(log.exists());
    }

    @Test
    public void deniedStoragePermissionLeavesTheScreen() {
        // No permissions are granted here, so the screen asks for them when it starts.
        RubbishCleanMainActivity screen = Host.launch(RubbishCleanMainActivity.class,
                new Intent(app, RubbishCleanMainActivity.class).putExtra("KEY_IN_APP_OPEN", true));
        Host.run(100);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Both requested permissions are answered as denied.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Host.run(100);
        // Blocked for good: the warning offers the settings; the user cancels.
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.run(600);

        // Cancelling finishes the screen and releases its service connection.
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
