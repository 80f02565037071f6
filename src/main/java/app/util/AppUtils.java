package app.util;

import android.content.Context;

import app.battery2.PrefsUtils;

/**
 * Per-tool gates: each tool runs its real scan only when its last run is at least COOLDOWN_MS
 * old, and plays the short "just done" screen otherwise. The time of the last run is kept in the
 * default SharedPreferences, one key per tool.
 */
public class AppUtils {
    /**
     * Five minutes, the same for every tool.
     */
    private static final long COOLDOWN_MS = 5 * 60 * 1000L;

    private static final String KEY_BATTERY_SAVER = "app.util.last_time.battery_saver";
    private static final String KEY_BIG_FILE_CLEAN = "app.util.last_time.big_file_clean";
    private static final String KEY_JUNK_CLEAN = "app.util.last_time.junk_clean";
    private static final String KEY_PHONE_BOOST = "app.util.last_time.phone_boost";
    private static final String KEY_APP_CACHE = "app.util.last_time.app_cache";

    // Battery saver.
    public static boolean shouldOptimize(Context context) {
        return isDue(context, KEY_BATTERY_SAVER);
    }

    public static void markOptimized(Context context) {
        markDone(context, KEY_BATTERY_SAVER);
    }

    // Big-file junk clean.
    public static boolean canCleanAgain(Context context) {
        return isDue(context, KEY_BIG_FILE_CLEAN);
    }

    public static void markCleaned(Context context) {
        markDone(context, KEY_BIG_FILE_CLEAN);
    }

    // Junk (rubbish) clean.
    public static boolean canCleanJunkAgain(Context context) {
        return isDue(context, KEY_JUNK_CLEAN);
    }

    public static void markJunkCleaned(Context context) {
        markDone(context, KEY_JUNK_CLEAN);
    }

    // Phone boost.
    public static boolean isCleanNeeded(Context context) {
        return isDue(context, KEY_PHONE_BOOST);
    }

    /**
     * false records the boost as done now; true forgets the last boost, so the next visit scans.
     */
    public static void setBoostDone(Context context, boolean cleanNeeded) {
        PrefsUtils.putLong(context, KEY_PHONE_BOOST, cleanNeeded ? 0 : System.currentTimeMillis());
    }

    // The in-memory app caches of AppCache.
    public static boolean shouldRefreshCache(Context context) {
        return isDue(context, KEY_APP_CACHE);
    }

    public static void onCacheRefreshed(Context context) {
        markDone(context, KEY_APP_CACHE);
    }

    private static boolean isDue(Context context, String key) {
        return System.currentTimeMillis() - PrefsUtils.getLong(context, key) >= COOLDOWN_MS;
    }

    private static void markDone(Context context, String key) {
        PrefsUtils.putLong(context, key, System.currentTimeMillis());
    }
}
