/*
 * Drives the big-file screen under Robolectric at a fixed 360x740 dp size. In the first test the
 * screen is opened from the first item of the main screen's tools list, the scan is awaited, one
 * row is unchecked, and BigFileRemoveDialog is confirmed. The test then checks which files remain
 * and that the saved flags start the cooldown. The second test marks a recent clean first and
 * expects the completion view straight away, with nothing deleted. setUp grants storage and usage
 * access, so no permission dialog comes between these steps.
 */
package pribeno.solution.com.superspeed.ui.big_file;

import static pribeno.solution.com.superspeed.Host.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import app.battery2.PrefsUtils;
import app.util.AppUtils;
import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import app.ui.base.ActivityStack;

/**
 * The big-file finder (tools item "Junk Files"): scan for APKs, Clean, confirm, delete,
 * completion; and the cooldown branch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class JunkBigFileActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        // Robolectric's choreographer is paused, so frame callbacks wait for the clock to be
        // advanced instead of running at once.
        ShadowChoreographer.setPaused(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An allowed usage-stats op skips the usage-access dialog that PermissionGuidanceTest
        // covers.
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode("android:get_usage_stats", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @After
    public void finishScreens() {
        ActivityStack.finishAll();  // ends the battery card's timers before the next test
    }

    @Test
    public void bigFileCleanFromTheToolsList() throws Exception {
        File game = new File(root, "Download/game.apk");
        game.getParentFile().mkdirs();
        Files.copy(Paths.get("target/android/resources.ap_"), game.toPath());
        // A second APK in a nested folder, which gives the two rows asserted below; the mp3 must
        // not get a row.
        File old = write(new File(root, "Download/backup/old.apk"), 3000);
        File song = write(new File(root, "Music/song.mp3"), 500);
        MainNewMainActivity main = Host.launch(MainNewMainActivity.class);
        Host.run(500);
        ((RecyclerView) main.findViewById(R.id.listMenu)).getChildAt(0).performClick();
        // The click only asks for a start; Host.nextStarted returns that intent, and the test
        // launches the screen itself.
        Host.run(400);
        Intent intent = Host.nextStarted();
        assertEquals(JunkBigFileActivity.class.getName(), intent.getComponent().getClassName());
        JunkBigFileActivity screen = Host.launch(JunkBigFileActivity.class, intent);

        TextView button = screen.findViewById(R.id.tvClean);
        // The button reads "Clean" once the scan has finished.
        Host.runUntil(screen, () -> "Clean".contentEquals(button.getText()));
        ListView list = screen.findViewById(R.id.rubbish_List);
        assertEquals(2, list.getChildCount());
        // The user keeps the backup: its row is unchecked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("old.apk".contentEquals(((TextView) row.findViewById(R.id.memory_chid_name)).getText())) {
                row.performClick();
            }
        }
        // Opens the confirmation dialog; runDrawn lets the fragment commit and lay out.
        screen.findViewById(R.id.rubbish_CleanBtn).performClick();
        Host.runDrawn(screen, 300);
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        // The dialog is the last fragment added.
        BigFileRemoveDialog dialog = (BigFileRemoveDialog) fragments.get(fragments.size() - 1);
        dialog.requireView().findViewById(R.id.exit).performClick();
        // Pressing exit in the dialog leads to the delete, and the completion view appears when it
        // ends.
        Host.runUntil(screen, () -> screen.findViewById(R.id.completeView).getVisibility() == View.VISIBLE);

        // Only the checked APK is gone: the unchecked backup and the non-APK stay.
        assertFalse(game.exists());
        assertTrue(old.exists() && song.exists());
        // The clean stores KEY_COMPLETE and starts the cooldown, so canCleanAgain turns false.
        assertTrue(PrefsUtils.getBoolean(app, "KEY_COMPLETE"));
        assertFalse(AppUtils.canCleanAgain(app));
    }

    @Test
    public void withinTheCooldownOnlyTheCleanIsPlayed() throws Exception {
        File apk = write(new File(root, "old.apk"), 3000);
        // Starts the cooldown as if a clean had just ended.
        AppUtils.markCleaned(app);
        JunkBigFileActivity screen = Host.launch(JunkBigFileActivity.class,
                new Intent(app, JunkBigFileActivity.class).putExtra("KEY_IN_APP_OPEN", true));
        Host.runUntil(screen, () -> screen.findViewById(R.id.completeView).getVisibility() == View.VISIBLE);

        // Within the cooldown the screen goes to its completion message without deleting the APK.
        assertEquals("You just cleaned!", ((TextView) screen.findViewById(R.id.textComplete)).getText().toString());
        assertTrue(apk.exists());
    }
}
