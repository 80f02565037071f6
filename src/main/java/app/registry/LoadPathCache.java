/*
 * Caches a LoadPath for each triple of data, resource and transcode classes. putLoadPath stores a
 * path, or the shared empty sentinel when given null. getLoadPath looks the triple up and returns
 * null for one never stored, and isEmptyLoadPath tells a cached "no path" apart from a real path.
 */
package app.registry;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

public class LoadPathCache {
    /**
     * Sentinel for triples known to have no load path, needed because a null from the map already
     * means not cached.
     */
    private static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH =
            new LoadPath(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath<>(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new UnitTranscoder<>(),
                                    null)),
                    null);
    private final androidx.collection.ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loadPathCache =
            new androidx.collection.ArrayMap<>();
    /**
     * Holds one spare lookup key so repeated getLoadPath calls can reuse it instead of allocating
     * a key each time.
     */
    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();


    // Reuses the key object left in keyRef by the previous lookup, if there is one.
    private MultiClassKey getKey(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) takes the key out, so a second thread calling at the same moment gets
        // null and builds its own key rather than sharing one that is being filled in.
        MultiClassKey result = keyRef.getAndSet(null);
        if (result == null) {
            result = new MultiClassKey();
        }

        result.set(dataClass, resourceClass, transcodeClass);
        return result;
    }

    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> getLoadPath(
            Class<Data> dataClass,
            Class<TResource> resourceClass,
            Class<Transcode> transcodeClass) {
        LoadPath<Data, TResource, Transcode> result;
        MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
        synchronized (loadPathCache) {
            result = (LoadPath<Data, TResource, Transcode>) loadPathCache.get(key);
        }
        // Make sure we reset keyRef for the next get call to getKey.
        keyRef.set(key);
        return result;
    }

    public boolean isEmptyLoadPath(LoadPath<?, ?, ?> path) {
        return EMPTY_LOAD_PATH.equals(path);
    }

    public void putLoadPath(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            LoadPath<?, ?, ?> path) {
        synchronized (loadPathCache) {
            // A fresh key is stored because the map keeps it; storing the reusable lookup key
            // would let the next set() change a key already in the map.
            loadPathCache.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    path == null ? EMPTY_LOAD_PATH : path);
        }
    }
}
