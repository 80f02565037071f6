/*
 * Glide model loader that passes an ApplicationInfo straight through as its own data, so a decoder
 * from ApplicationInfo can produce the image; the ApplicationInfo object itself, wrapped in an
 * ObjectKey, is the cache key.
 */
package pribeno.solution.com.superspeed.glide;

import android.content.pm.ApplicationInfo;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoader;

class AppInfoModelLoader implements ModelLoader<ApplicationInfo, ApplicationInfo> {
    @Override
    public boolean handles(ApplicationInfo info) {
        return true;
    }

    @Override
    public LoadData<ApplicationInfo> buildLoadData(ApplicationInfo info, int width, int height, Options options) {
        // Cache hits depend on how ObjectKey compares the wrapped ApplicationInfo instances.
        return new LoadData<>(new ObjectKey(info), new DataFetcher<ApplicationInfo>() {
            @Override
            public void loadData(Priority priority, DataFetcher.DataCallback<? super ApplicationInfo> callback) {
                // Delivers the model at once with no I/O, which is why cleanup and cancel have
                // nothing to do.
                callback.onDataReady(info);
            }

            @Override
            public void cleanup() {}

            @Override
            public void cancel() {}

            @Override
            public Class<ApplicationInfo> getDataClass() {
                return ApplicationInfo.class;
            }

            @Override
            public DataSource getDataSource() {
                // LOCAL tells Glide the data came from the device rather than from a remote source
                // or its own caches.
                return DataSource.LOCAL;
            }
        });
    }
}
