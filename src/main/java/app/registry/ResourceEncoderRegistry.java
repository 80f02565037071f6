/*
 * Keeps resource encoders in append order and returns the first whose registered resource class is
 * the requested class or a supertype of it, or null if none matches.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry {
    private final List<ResourceEncoderEntry<?>> encoders = new ArrayList<>();

    public synchronized <Z> void append(Class<Z> resourceClass, ResourceEncoder<Z> encoder) {
        encoders.add(new ResourceEncoderEntry<>(resourceClass, encoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <Z> ResourceEncoder<Z> getResourceEncoder(Class<Z> resourceClass) {
        int size = encoders.size();
        // Scanning in append order means an encoder registered earlier for a broader class wins
        // over a later, narrower one.
        for (int i = 0; i < size; i++) {
            ResourceEncoderEntry<?> entry = encoders.get(i);
            if (entry.handles(resourceClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }

    private static final class ResourceEncoderEntry<T> {
        private final Class<T> resourceClass;
        final ResourceEncoder<T> encoder;

        ResourceEncoderEntry(Class<T> resourceClass, ResourceEncoder<T> encoder) {
            this.resourceClass = resourceClass;
            this.encoder = encoder;
        }

        boolean handles(Class<?> resourceClass) {
            // For example, an encoder registered for Object handles a Bitmap request.
            return this.resourceClass.isAssignableFrom(resourceClass);
        }
    }
}
