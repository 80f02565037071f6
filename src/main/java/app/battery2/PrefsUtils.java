package app.battery2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Wraps the default SharedPreferences for the whole app. Plain values go in with matching put and
 * get pairs, and objects are stored as Gson JSON strings. AppActions reads AdsResponse this way,
 * keyed by the class's full name. Every write uses commit, which writes to disk on the calling
 * thread before it returns. Every read falls back to false, 0, "" or null when the context is null
 * or the key is missing.
 */
public class PrefsUtils {
    public static <T> T getObject(Context context, String key, Class<T> cls) {
        if (context == null) {
            return null;
        }
        // A missing key yields "", which the empty check below turns into null, the same as an
        // empty stored string. Malformed stored JSON makes Gson throw rather than return null.
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, cls);
        }
        return null;
    }

    public static <T> void putObject(Context context, String key, T value) {
        // A null value or context writes nothing. A null value does not clear an earlier entry
        // under the key.
        if (value != null && context != null) {
            Type type = new TypeToken<T>() {
            }.getType();
            // The JSON is written with Gson, and getObject later reads it back into the class it
            // is given.
            String json = new Gson().toJson(value, type);
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
            edit.putString(key, json);
            edit.commit();
        }
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences defaultSharedPreferences;
        // The assignment inside the condition fetches the preferences once and reuses them below.
        if (context == null || (defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)) == null) {
            return false;
        }
        // An unset key and a stored false both read as false. Use hasKey to tell them apart.
        return defaultSharedPreferences.getBoolean(key, false);
    }

    public static int getInt(Context context, String key) {
        SharedPreferences defaultSharedPreferences;
        if (context == null || (defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)) == null) {
            return 0;
        }
        // An unset key reads as 0, the same as a stored 0.
        return defaultSharedPreferences.getInt(key, 0);
    }

    public static long getLong(Context context, String key) {
        SharedPreferences defaultSharedPreferences;
        if (context == null || (defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)) == null) {
            return 0;
        }
        // Like getInt, a missing key and a stored 0 are indistinguishable.
        return defaultSharedPreferences.getLong(key, 0);
    }

    public static String getString2(Context context, String key) {
        SharedPreferences defaultSharedPreferences;
        if (context == null || (defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)) == null) {
            return "";
        }
        // Returns "" for a missing key, unlike getObject, which returns null.
        return defaultSharedPreferences.getString(key, "");
    }

    public static void putBoolean(Context context, String key, Boolean value) {
        SharedPreferences defaultSharedPreferences;
        // Empty or null keys are ignored, so nothing is ever stored under "".
        if (context != null && (defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)) != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            // The boxed value is unboxed here, so a null Boolean throws NullPointerException.
            edit.putBoolean(key, value);
            edit.commit();
        }
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences defaultSharedPreferences;
        if (context != null && (defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)) != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            edit.putInt(key, value);
            edit.commit();
        }
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences defaultSharedPreferences;
        if (context != null && (defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)) != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            edit.putLong(key, value);
            // commit blocks until the write is on disk. Its result is not checked.
            edit.commit();
        }
    }

    /**
     * Like the other putters, the write is skipped for an empty key or a null context.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences defaultSharedPreferences;
        if (context != null && (defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)) != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            edit.putString(key, value);
            edit.commit();
        }
    }

    public static boolean hasKey(Context context, String key) {
        // True only if the key was ever written, whatever its value, including the defaults the
        // getters return.
        return context != null && PreferenceManager.getDefaultSharedPreferences(context).contains(key);
    }
}
