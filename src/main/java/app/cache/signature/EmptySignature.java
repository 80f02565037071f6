/*
 * A singleton Glide Key that adds nothing to the disk cache digest, so it never changes which
 * cached entry matches.
 */
package app.cache.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {

    private static final EmptySignature INSTANCE = new EmptySignature();

    @NonNull
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    /**
     * The private constructor keeps INSTANCE the only object, so the identity equality inherited
     * from Object holds for every use.
     */
    private EmptySignature() {}

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    @Override
    @NonNull
    public String toString() {
        return "EmptySignature";
    }
}
