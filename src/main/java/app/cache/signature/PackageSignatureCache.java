/*
 * Keeps one Glide Key per package name, built from the app's versionCode, so cache entries signed
 * with it change when the version changes. get reads the map and builds a key on a miss, and
 * putIfAbsent makes callers that race return the first stored instance. When the package info
 * cannot be read, a random UUID replaces the version, so that key matches no key built by another
 * process.
 */
package app.cache.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class PackageSignatureCache {
    private static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();

    @Nullable
    private static PackageInfo loadPackageInfo(@NonNull Context context) {
        try {
            // Flags 0 request no extra data; only versionCode is used.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package falls through to the random UUID in versionOf.
            return null;
        }
    }

    private static String versionOf(@Nullable PackageInfo packageInfo) {
        return packageInfo != null
                ? String.valueOf(packageInfo.versionCode)
                : UUID.randomUUID().toString();
    }

    @NonNull
    public static Key get(@NonNull Context context) {
        String packageName = context.getPackageName();
        Key result = cache.get(packageName);
        if (result == null) {
            result = createSignature(context);
            // If another thread stored a key first, that key is returned, so every caller shares
            // one instance per package.
            Key alreadyInCache = cache.putIfAbsent(packageName, result);
            if (alreadyInCache != null) {
                result = alreadyInCache;
            }
        }
        return result;
    }

    @NonNull
    private static Key createSignature(@NonNull Context context) {
        PackageInfo packageInfo = loadPackageInfo(context);
        String versionCode = versionOf(packageInfo);
        return new ObjectKey(versionCode);
    }
}
