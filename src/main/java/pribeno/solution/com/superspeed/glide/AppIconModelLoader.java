/*
 * Turns an ApplicationInfo into that app's icon as a Glide Drawable resource, asking the
 * PackageManager of the context this decoder was built with.
 */
package pribeno.solution.com.superspeed.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Options;

class AppIconModelLoader implements ResourceDecoder<ApplicationInfo, Drawable> {
    private final Context context;

    public AppIconModelLoader(Context context) {
        this.context = context;
    }

    @Override
    public boolean handles(ApplicationInfo info, Options options) throws IOException {
        // Accepts every ApplicationInfo whatever the options; decode also ignores the requested
        // width and height.
        return true;
    }

    @Override
    public Resource<Drawable> decode(ApplicationInfo info, int width, int height, Options options) throws IOException {
        // The icon comes back at the package manager's own size, not scaled to width and height.
        final Drawable drawable = info.loadIcon(context.getPackageManager());
        return new DrawableResource<Drawable>(drawable) {
            @Override
            public Class<Drawable> getResourceClass() {
                return Drawable.class;
            }

            @Override
            public int getSize() {
                // Glide uses this size for memory cache accounting: a bitmap icon counts its
                // bitmap bytes, e.g. 192x192 ARGB_8888 gives 192*192*4 = 147456, while any other
                // drawable counts as 1 byte.
                return (drawable instanceof BitmapDrawable)
                        ? Util.getBitmapByteSize(((BitmapDrawable) drawable).getBitmap())
                        : 1;
            }

            // Left empty, so the icon's bitmap is never handed back to Glide's bitmap pool.
            @Override
            public void recycle() {
            }
        };
    }
}
