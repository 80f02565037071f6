/*
 * Tests the two background tasks behind the big-file screen: FileScanTask, which walks external
 * storage for APK files, and ProcessCleanTask, which deletes the checked entries. Both run off the
 * main thread and report through listener callbacks. The test receives those callbacks by pumping
 * the main looper with Host.run, and the shared done flag set by the finishing callback ends
 * waitUntilDone. HeldHost stalls the scan thread when it asks for the package manager. That lets a
 * test see a progress tick sent before the APK is read, or cancel the scan mid-walk.
 */
package pribeno.solution.com.superspeed.ui.big_file;

import static pribeno.solution.com.superspeed.Host.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.battery2.ExecutorHolder;
import app.scan.FileScanTask;
import listener.CleanCallback;
import listener.ScanListener;
import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * FileScanTask's walk for app files and ProcessCleanTask's delete of the checked ones.
 */
@RunWith(RobolectricTestRunner.class)
public class BigFileTasksTest {
    /**
     * The context given to both tasks; its package name is the one the copied resources APK
     * declares.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Set by onScanFinished or onFinish and read by waitUntilDone; JUnit makes a new instance per
     * test, so it starts false each time.
     */
    private boolean done;

    /**
     * Waits up to 600 rounds: the 20 ms sleep lets the worker thread move on, and Host.run lets
     * its posted callbacks reach the main thread. The assert fails the test if no finish callback
     * came.
     */
    private void waitUntilDone() throws InterruptedException {
        for (int i = 0; i < 600 && !done; i++) {
            Thread.sleep(20);
            Host.run(100);
        }
        assertTrue(done);
    }

    @Test
    public void scanFindsTheApksInEveryFolder() throws Exception {
        // Nested three folders deep, so finding it shows the walk descends into subfolders; a copy
        // of the app's packaged resources is a readable APK.
        File game = new File(root, "a/b/c/game.apk");
        game.getParentFile().mkdirs();
        Files.copy(Paths.get("target/android/resources.ap_"), game.toPath());
        // Not a parsable APK and with an upper-case extension; being found shows the extension
        // match ignores case.
        File broken = write(new File(root, "Download/broken.APK"), 3000);
        // Not an APK, so it must stay out of the two results counted below.
        write(new File(root, "Download/notes.txt"), 100);
        final List<AppProcessInfo> found = new ArrayList<>();
        new FileScanTask(host, new ScanListener() {
            @Override
            public void onProgress(long scanned, long max) {
            }

            @Override
            public void onProcessFound(List<AppProcessInfo> list, String path) {
                // Each call carries the whole list found so far, so it is replaced rather than
                // appended; the last call leaves the full result.
                found.clear();
                found.addAll(list);
            }

            @Override
            public void onScanFinished() {
                done = true;
            }
        }).executeOnExecutor(ExecutorHolder.executor);
        waitUntilDone();

        // Keyed by path because the order of the list is not asserted.
        Map<String, AppProcessInfo> byPath = new HashMap<>();
        for (AppProcessInfo info : found) {
            byPath.put(info.getPath(), info);
        }
        assertEquals(2, found.size());
        // The label the APK holds, or the file name when it cannot be read; checked, with its size.
        assertEquals("Doctor Battery Saver", byPath.get(game.getPath()).getAppName());
        assertEquals(host.getPackageName(), byPath.get(game.getPath()).getAppPkg());
        // An unreadable APK falls back to its file name, keeps its byte length as memory and
        // starts checked.
        assertEquals("broken.APK", byPath.get(broken.getPath()).getAppName());
        assertEquals(3000, byPath.get(broken.getPath()).getMemory());
        assertTrue(byPath.get(broken.getPath()).isCheck());
    }

    /** A host whose package manager, asked from the scan's thread, waits until the test lets it go on. */
    public static class HeldHost extends Activity {
        /**
         * reading opens when the scan thread first asks for the package manager, that is, once it
         * holds an APK to read; read is opened by the test to let it go on.
         */
        final CountDownLatch reading = new CountDownLatch(1);
        final CountDownLatch read = new CountDownLatch(1);

        @Override
        public PackageManager getPackageManager() {
            // Only the worker thread is held, so activity setup and main-thread calls are never
            // blocked.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                reading.countDown();
                try {
                    // Bounded at 10 s, after which the scan goes on anyway.
                    read.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Keeps the interrupt that cancel(true) sends to the worker thread, which ends
                    // this wait early.
                    Thread.currentThread().interrupt();
                }
            }
            return super.getPackageManager();
        }
    }

    /** Starts a scan of one APK and waits until it reads the APK, with a progress tick given. */
    private FileScanTask scanHeld(HeldHost held, List<List<AppProcessInfo>> given) throws Exception {
        write(new File(root, "Download/one.apk"), 1000);
        FileScanTask task = new FileScanTask(held, new ScanListener() {
            @Override
            public void onProgress(long scanned, long max) {
            }

            @Override
            public void onProcessFound(List<AppProcessInfo> list, String path) {
                given.add(list);
            }

            @Override
            public void onScanFinished() {
                done = true;
            }
        });
        task.executeOnExecutor(ExecutorHolder.executor);
        // The scan has now reached the only APK but has not read it.
        assertTrue(held.reading.await(10, TimeUnit.SECONDS));
        // Pumps the main looper, for at most 100 rounds, until the first progress tick arrives.
        for (int i = 0; i < 100 && given.isEmpty(); i++) {
            Host.run(100);
        }
        return task;
    }

    @Test
    public void eachProgressTickKeepsTheAppsFoundUpToThen() throws Exception {
        HeldHost held = Robolectric.buildActivity(HeldHost.class).setup().get();
        List<List<AppProcessInfo>> given = new ArrayList<>();
        scanHeld(held, given);
        held.read.countDown();
        waitUntilDone();
        // The first tick was sent before one.apk was read, so it holds 0 apps; the last one holds
        // 1.
        assertEquals(0, given.get(0).size());
        assertEquals(1, given.get(given.size() - 1).size());
    }

    @Test
    public void aCancelledScanStopsItsProgressTicks() throws Exception {
        HeldHost held = Robolectric.buildActivity(HeldHost.class).setup().get();
        FileScanTask task = scanHeld(held, new ArrayList<>());
        // Interrupts the held worker thread, so its wait in HeldHost ends early.
        task.cancel(true);
        for (int i = 0; i < 100 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(20);
            Host.run(100);
        }
        Host.run(100);
        // A zero next-task time means nothing is left queued on the main looper, so no progress
        // tick was posted after the cancel.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void cleanDeletesTheCheckedFilesAndCountsTheirBytes() throws Exception {
        File first = write(new File(root, "first.apk"), 1000);
        File kept = write(new File(root, "kept.apk"), 2000);
        File last = write(new File(root, "last.apk"), 3000);
        List<AppProcessInfo> entries = new ArrayList<>();
        for (File file : Arrays.asList(first, kept, last)) {
            // The last argument is the check flag: true for first and last, false for kept.
            entries.add(new AppProcessInfo(file.getName(), null, file.length(), null, file.getPath(), 0, file != kept));
        }
        final List<Long> progress = new ArrayList<>();
        new ProcessCleanTask(host, entries, new CleanCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long cleanedBytes) {
                progress.add(cleanedBytes);
            }

            @Override
            public void onFinish() {
                done = true;
            }
        }).execute();
        waitUntilDone();

        assertFalse(first.exists() || last.exists());
        assertTrue(kept.exists());
        // The count is cumulative: 1000 + 3000 = 4000, with kept's 2000 bytes left out.
        assertEquals(Long.valueOf(4000), progress.get(progress.size() - 1));
    }
}
