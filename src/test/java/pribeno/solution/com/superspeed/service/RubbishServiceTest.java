/*
 * Tests RubbishService's scan and clean against files the test writes itself, reading results
 * through the scan and clean callbacks. Each callback sets the shared flag done, and waitUntilDone
 * polls it while running the main looper, because the service works on another thread. The scan
 * result arrives as six lists, which this test keeps in the order appCache, systemCache, logs,
 * temps, extra, apks, so found.get(i) follows that order. The clean test reuses a scan's items and
 * unchecks one file to show that only checked files are deleted.
 */
package pribeno.solution.com.superspeed.service;

import static pribeno.solution.com.superspeed.Host.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.CleanCallback;
import listener.ScanCallback;
import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.RubbishItemInfor;

/**
 * RubbishService's scan of files the test made on external storage and in the app's cache, and
 * its clean of the checked ones.
 */
@RunWith(RobolectricTestRunner.class)
public class RubbishServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * The six lists of the last scan, set by onScanResult.
     */
    private List<List<AppProcessInfo>> groups;
    /**
     * Set by onScanFinished and by onFinish; startClean needs it reset first, or the wait would
     * end at once.
     */
    private boolean done;
    private RubbishService service;

    @Before
    public void setUp() {
        service = Robolectric.setupService(RubbishService.class);
    }

    /** The service works on its own thread and reports on the main looper. */
    private void waitUntilDone() throws InterruptedException {
        // Up to 600 polls of 50 ms real sleep each, about 30 s, before the assertion fails.
        for (int i = 0; i < 600 && !done; i++) {
            Thread.sleep(50);
            Host.run(100);
        }
        assertTrue(done);
    }

    private List<List<AppProcessInfo>> scan() throws InterruptedException {
        service.scan(new ScanCallback() {
            @Override
            public void onScanProgress(long scanned, long total) {
            }

            @Override
            public void onScanResult(List<AppProcessInfo> appCache, List<AppProcessInfo> systemCache, List<AppProcessInfo> logs,
                                     List<AppProcessInfo> temps, List<AppProcessInfo> extra, List<AppProcessInfo> apks, String status) {
                // Fixes the group order that the tests index into: 0 app cache, 2 logs, 3 temps, 5
                // APKs.
                groups = Arrays.asList(appCache, systemCache, logs, temps, extra, apks);
            }

            @Override
            public void onScanFinished() {
                done = true;
            }
        });
        waitUntilDone();
        return groups;
    }

    private static List<String> paths(List<AppProcessInfo> list) {
        List<String> paths = new ArrayList<>();
        for (AppProcessInfo info : list) {
            paths.add(info.getPath());
        }
        return paths;
    }

    @Test
    public void scanPutsEachFileInItsGroup() throws Exception {
        File log = write(new File(root, "Download/debug.log"), 300);
        // The upper-case extension still counts as a temp file.
        File temp = write(new File(root, "a/b/c/x.TMP"), 200);
        // Files under a .thumbnails folder count as temps, even with a .jpg name.
        File thumbnail = write(new File(root, "DCIM/.thumbnails/1.jpg"), 100);
        write(new File(root, "DCIM/photo.jpg"), 50);
        // An APK of an installed package at the same version is junk (the app's own package,
        // as aapt built it for the tests); one that is no package is not.
        File apk = new File(root, "Download/old.apk");
        // Needs the aapt output to exist at this path relative to the working directory, or the
        // copy throws.
        Files.copy(Paths.get("target/android/resources.ap_"), apk.toPath());
        write(new File(root, "Download/other.apk"), 70);
        // The system's account of the app's cache, which Robolectric does not measure itself.
        File cached = write(new File(app.getCacheDir(), "image.bin"), 4096);
        StorageStats stats = new StorageStats();
        stats.cacheBytes = cached.length();
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, app.getPackageName(), Process.myUserHandle(), stats);

        List<List<AppProcessInfo>> found = scan();

        assertEquals(1, found.get(0).size());
        assertEquals(app.getPackageName(), found.get(0).get(0).getAppPkg());
        assertEquals(4096, found.get(0).get(0).getMemory());
        // The app cache entry stands for a package rather than a file, so it has an empty path.
        assertEquals("", found.get(0).get(0).getPath());
        assertEquals(Arrays.asList(log.getPath()), paths(found.get(2)));
        assertEquals(300, found.get(2).get(0).getMemory());
        assertTrue(paths(found.get(3)).containsAll(Arrays.asList(temp.getPath(), thumbnail.getPath())));
        // Exactly two temps: the plain DCIM photo is not counted.
        assertEquals(2, found.get(3).size());
        // other.apk is not a valid package, so old.apk is the only APK reported.
        assertEquals(Arrays.asList(apk.getPath()), paths(found.get(5)));
        assertEquals(app.getPackageName(), found.get(5).get(0).getAppPkg());
    }

    @Test
    public void cleanDeletesTheCheckedFilesOnly() throws Exception {
        File log = write(new File(root, "debug.log"), 300);
        File temp = write(new File(root, "x.tmp"), 200);
        List<List<AppProcessInfo>> found = scan();
        // temps holds only x.tmp here, so this unchecks the one temp file while its group stays
        // checked.
        found.get(3).get(0).setCheck(false);
        List<RubbishItemInfor> items = Arrays.asList(new RubbishItemInfor(0, "logs", true, found.get(2)),
                new RubbishItemInfor(0, "temps", true, found.get(3)));
        // A one-element array, so the anonymous callback can write to it.
        final long[] freed = {0};
        done = false;
        service.startClean(items, new CleanCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long cleanedBytes) {
                // Keeps the last value reported; 300 means only the log's bytes were freed.
                freed[0] = cleanedBytes;
            }

            @Override
            public void onFinish() {
                done = true;
            }
        });
        waitUntilDone();
        assertFalse(log.exists());
        assertTrue(temp.exists());
        assertEquals(300, freed[0]);
    }
}
