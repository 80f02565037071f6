package pribeno.solution.com.superspeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: the host's part under Robolectric. Robolectric creates
 * MyApplication; this launches the launcher activity, lets the main looper run for a minute,
 * starts each activity that the app starts, prints each one that shows, and saves
 * target/start.png of the last window. Not one of the tests: mvn test -Dtest=AppStart (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A normal permission, which the system grants at install; the app asks for it at start.
        shadowOf(app).grantPermissions("android.permission.FOREGROUND_SERVICE");
        // The system's part: it always holds the sticky battery state (here 73%, on battery).
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 73)
                .putExtra("scale", 100).putExtra("plugged", 0));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        for (int second = 0; second < 60; second++) {
            if (intent != null && intent.getComponent() == null) {
                System.out.println("asks the system: " + intent);
            } else if (intent != null) {
                shown = Host.launch(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent);
                System.out.println("shows: " + shown.getClass().getName());
            }
            Host.run(1000);
            intent = Host.nextStarted();
        }
        View window = shown.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved: target/start.png");
    }
}
