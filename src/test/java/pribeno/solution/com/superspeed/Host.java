package pribeno.solution.com.superspeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import com.calmeren.app.data.network.VMBClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.MakerServer;

/**
 * The host's part for tests and the start command: starts the activities the app starts and lets
 * time pass on the main looper while the app's own threads (network, disk) run.
 */
public final class Host {

    private Host() {
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Lets millis of main-looper time pass in 100 ms steps, each with a moment of real time. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Starts the maker's server replacement at the app's one setting (R.string.maker_server_url,
     * port 8089); as in a new process, the app's client and its response cache are built again.
     */
    /** Fills file with size zero bytes, making its folders first. */
    public static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    public static MakerServer startServer() throws IOException {
        return startServer(Paths.get("stubs/server/data"));
    }

    /** startServer(), answering from another data folder. */
    public static MakerServer startServer(Path dataDir) throws IOException {
        ReflectionHelpers.setStaticField(VMBClient.class, "retrofit", null);
        return MakerServer.start(8089, dataDir);
    }

    /**
     * run(millis) with the system's draw pass after each step: the lists' layout animations, which
     * the screens wait on, run when the window is drawn.
     */
    public static void runDrawn(Activity shown, long millis) {
        View window = shown.getWindow().getDecorView();
        for (long t = 0; t < millis; t += 100) {
            run(100);
            ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime",
                    SystemClock.uptimeMillis());
            window.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    /** Lets time pass, drawn, until done holds (two minutes of real time at most). */
    public static void runUntil(Activity shown, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 120_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out on " + shown.getClass().getSimpleName());
            }
            runDrawn(shown, 100);
        }
    }

    /** Waits for the next activity intent the app starts. */
    public static Intent waitStarted(Activity shown) {
        Intent[] started = new Intent[1];
        runUntil(shown, () -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** The next activity intent the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launches the next activity the app started, when it names one of this app. */
    public static Activity follow() throws ClassNotFoundException {
        Intent intent = nextStarted();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }
}
