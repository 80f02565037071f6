/*
 * One shared logger that writes each info message to the Android log under the tag AppLogger.
 */
package logging;

import android.util.Log;

public class AppLogger {
    private static final String TAG = "AppLogger";
    private static final AppLogger instance = new AppLogger();

    public static AppLogger getInstance() {
        return instance;
    }

    public void info(String message) {
        Log.i(TAG, message);
    }
}
