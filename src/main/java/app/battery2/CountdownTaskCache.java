/*
 * Keeps CountDownTimers in a static map keyed by tag. init must run before createTimer, because
 * the map is null until then. createTimer adds a timer only if its tag is absent and never starts
 * it.
 */
package app.battery2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CountdownTaskCache {

    private static CountdownTaskCache instance = null;
    private static Map<String, CountdownTask> timers = null;

    public static CountdownTaskCache getInstance() {
        if (instance == null) {
            instance = new CountdownTaskCache();
        }
        return instance;
    }

    public static void init(Context context) {
        // Each call replaces the map, dropping any timers created earlier.
        timers = new HashMap<>();
    }

    public void createTimer(long millis, long tickMillis, String tag) {
        if (timers.get(tag) == null) {
            timers.put(tag, new CountdownTask(millis, tickMillis, tag));
        }
    }
}
