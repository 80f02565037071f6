/*
 * Tests whether a value counts as empty: null, a zero-length string or array, an empty Collection
 * or Map, or an Android sparse array of size 0. Any other value, including numbers, counts as
 * non-empty, and isNotEmpty is the plain negation.
 */
package app.battery2;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class EmptyChecker {
    public static boolean isNotEmpty(final Object value) {
        return !isEmpty(value);
    }

    public static boolean isEmpty(final Object value) {
        if (value == null) {
            return true;
        }
        // Only the length counts, so a string of spaces such as "  " is not empty.
        if (value instanceof String && value.toString().length() == 0) {
            return true;
        }
        // Reflection measures arrays of any element type, primitive or object.
        if (value.getClass().isArray() && Array.getLength(value) == 0) {
            return true;
        }
        if (value instanceof Collection<?> && ((Collection<?>) value).isEmpty()) {
            return true;
        }
        if (value instanceof Map<?, ?> && ((Map<?, ?>) value).isEmpty()) {
            return true;
        }
        if (value instanceof SparseArray<?> && ((SparseArray<?>) value).size() == 0) {
            return true;
        }
        if (value instanceof SparseBooleanArray && ((SparseBooleanArray) value).size() == 0) {
            return true;
        }
        if (value instanceof SparseIntArray && ((SparseIntArray) value).size() == 0) {
            return true;
        }
        // SparseLongArray exists only from API 18, so the version test must pass before the
        // instanceof check is reached.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 && value instanceof SparseLongArray && ((SparseLongArray) value).size() == 0) {
            return true;
        }
        // Any other type, for example an Integer 0 or a Boolean false, counts as non-empty.
        return false;
    }
}
