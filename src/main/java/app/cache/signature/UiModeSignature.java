/*
 * A Glide Key that combines the package version key with the night-mode bits of the current
 * configuration, so cached entries differ between light and dark mode and between app versions.
 * create reads both values, and the digest, equals and hashCode use both.
 */
package app.cache.signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

public final class UiModeSignature implements Key {
    private final int uiMode;
    private final Key wrapped;

    @NonNull
    public static Key create(@NonNull Context context) {
        Key key = PackageSignatureCache.get(context);
        // The mask keeps only the night bits, so other uiMode bits such as the device type do not
        // split the cache.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, key);
    }

    private UiModeSignature(int uiMode, @NonNull Key wrapped) {
        this.uiMode = uiMode;
        this.wrapped = wrapped;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The wrapped key is written before the mode, and both must stay in this order for
        // existing disk keys to match.
        wrapped.updateDiskCacheKey(messageDigest);
        // Integer.BYTES is 4, and ByteBuffer writes the int big-endian by default.
        ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
        buffer.putInt(uiMode);
        messageDigest.update(buffer.array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) o;
            return uiMode == other.uiMode && wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(wrapped, uiMode);
    }
}
