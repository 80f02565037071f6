/*
 * Loads a drawable resource into an ImageView with Glide at immediate priority, caching all data
 * on disk and showing the app icon if loading fails.
 */
package app.battery2;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.batterysaver.life.doctorbattery.saver.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {
    public static void loadImage(Context context, int imgRes, ImageView imageView) {
        // Only a live Activity context passes; a null context, an application context or a
        // finishing Activity makes the call do nothing.
        if (context != null && (context instanceof Activity) && !((Activity) context).isFinishing()) {
            Glide.with(context).load(imgRes).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.icon).into(imageView);
        }
    }
}
