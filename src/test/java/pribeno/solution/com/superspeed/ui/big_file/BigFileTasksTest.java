package pribeno.solution.com.superspeed.ui.big_file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final File root = Environment.getExternalStorageDirectory();
    private boolean done;

    static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private void waitUntilDone() throws InterruptedException {
        for (int i = 0; i < 600 && !done; i++) {
            Thread.sleep(20);
            Host.run(100);
        }
        assertTrue(done);
    }

    @Test
    public void scanFindsTheApksInEveryFolder() throws Exception {
        File game = new File(root, "a/b/c/game.apk");
        game.getParentFile().mkdirs();
        Files.copy(Paths.get("target/android/resources.ap_"), game.toPath());
        File broken = write(new File(root, "Download/broken.APK"), 3000);
        write(new File(root, "Download/notes.txt"), 100);
        final List<AppProcessInfo> found = new ArrayList<>();
        new FileScanTask(host, new ScanListener() {
            @Override
            public void onProgress(long scanned, long max) {
            }

            @Override
            public void onProcessFound(List<AppProcessInfo> list, String path) {
                found.clear();
                found.addAll(list);
            }

            @Override
            public void onScanFinished() {
                done = true;
            }
        }).executeOnExecutor(ExecutorHolder.executor);
        waitUntilDone();

        Map<String, AppProcessInfo> byPath = new HashMap<>();
        for (AppProcessInfo info : found) {
            byPath.put(info.getPath(), info);
        }
        assertEquals(2, found.size());
        // The label the APK holds, or the file name when it cannot be read; checked, with its size.
        assertEquals("Doctor Battery Saver", byPath.get(game.getPath()).getAppName());
        assertEquals(host.getPackageName(), byPath.get(game.getPath()).getAppPkg());
        assertEquals("broken.APK", byPath.get(broken.getPath()).getAppName());
        assertEquals(3000, byPath.get(broken.getPath()).getMemory());
        assertTrue(byPath.get(broken.getPath()).isCheck());
    }

    @Test
    public void cleanDeletesTheCheckedFilesAndCountsTheirBytes() throws Exception {
        File first = write(new File(root, "first.apk"), 1000);
        File kept = write(new File(root, "kept.apk"), 2000);
        File last = write(new File(root, "last.apk"), 3000);
        List<AppProcessInfo> entries = new ArrayList<>();
        for (File file : Arrays.asList(first, kept, last)) {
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
        assertEquals(Long.valueOf(4000), progress.get(progress.size() - 1));
    }
}
