/*
 * Holds image decoders grouped into named buckets and returns them in bucket priority order.
 * append() files each decoder under its bucket, adding a new bucket at the lowest priority.
 * getDecoders() and getResourceClasses() walk the buckets in that order and keep the entries whose
 * classes match. reorder() moves the named buckets to the front. Every public method synchronizes
 * on the registry, so the priority list and the map change together.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DecoderRegistry {
    /**
     * Bucket names from highest to lowest priority; the list can name buckets that have no entries
     * yet.
     */
    private final List<String> bucketPriorityList = new ArrayList<>();

    private final Map<String, List<DecoderEntry<?, ?>>> decoders =
            new HashMap<>();

    private synchronized List<DecoderEntry<?, ?>> getOrAddEntryList(String bucket) {
        if (!bucketPriorityList.contains(bucket)) {
            // Add the bucket (unknown priority), but don't update the priority of any buckets
            // that already exist.
            bucketPriorityList.add(bucket);
        }
        List<DecoderEntry<?, ?>> entries = decoders.get(bucket);
        if (entries == null) {
            entries = new ArrayList<>();
            decoders.put(bucket, entries);
        }
        return entries;
    }

    public synchronized <T, R> void append(
            String bucket, ResourceDecoder<T, R> decoder, Class<T> dataClass,
            Class<R> resourceClass) {
        getOrAddEntryList(bucket).add(new DecoderEntry<>(dataClass, resourceClass, decoder));
    }

    public synchronized <T, R> List<ResourceDecoder<T, R>> getDecoders(
            Class<T> dataClass, Class<R> resourceClass) {
        List<ResourceDecoder<T, R>> result = new ArrayList<>();
        for (String bucket : bucketPriorityList) {
            List<DecoderEntry<?, ?>> entries = decoders.get(bucket);
            // A bucket can be in the priority list without any entries once reorder() has named
            // it, so such a bucket is skipped.
            if (entries == null) {
                continue;
            }
            for (DecoderEntry<?, ?> entry : entries) {
                if (entry.handles(dataClass, resourceClass)) {
                    @SuppressWarnings("unchecked")
                    DecoderEntry<T, R> castEntry = (DecoderEntry<T, R>) entry;
                    result.add(castEntry.decoder);
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> getResourceClasses(
            Class<T> dataClass, Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String bucket : bucketPriorityList) {
            List<DecoderEntry<?, ?>> entries = decoders.get(bucket);
            if (entries == null) {
                continue;
            }
            for (DecoderEntry<?, ?> entry : entries) {
                // A resource class already collected from an earlier bucket is not added again, so
                // each class appears once, at the position of its first match.
                if (entry.handles(dataClass, resourceClass) && !result.contains(entry.resourceClass)) {
                    result.add((Class<R>) entry.resourceClass);
                }
            }
        }
        return result;
    }

    public synchronized void reorder(List<String> buckets) {
        // Example: with priority [a, b, c], reorder([c, x]) gives [c, x, a, b], which is the new
        // list first in its given order and then the old buckets it leaves out, in their old
        // order.
        List<String> previousBucketPriorityList = new ArrayList<>(bucketPriorityList);
        bucketPriorityList.clear();
        for (String bucket : buckets) {
            bucketPriorityList.add(bucket);
        }
        for (String bucket : previousBucketPriorityList) {
            if (!buckets.contains(bucket)) {
                // Keep buckets missing from the new list at the end.
                bucketPriorityList.add(bucket);
            }
        }
    }

    private static class DecoderEntry<T, R> {
        private final Class<T> dataClass;
        final Class<R> resourceClass;
        final ResourceDecoder<T, R> decoder;

        public DecoderEntry(
                Class<T> dataClass, Class<R> resourceClass,
                ResourceDecoder<T, R> decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.decoder = decoder;
        }

        public boolean handles(Class<?> dataClass, Class<?> resourceClass) {
            // The stored data class must be a supertype of the requested one, and the requested
            // resource class must be a supertype of the stored one; an InputStream-to-Bitmap entry
            // therefore handles a FileInputStream request for Object.
            return this.dataClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
