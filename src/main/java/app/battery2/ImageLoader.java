package app.battery2;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.batterysaver.life.doctorbattery.saver.R;
import com.bumptech.glide.Priority;

public class ImageLoader {
    public static void loadImage(Context context, int imgRes, ImageView imageView) {
        // Loads only into a non-finishing Activity. Application and other contexts are ignored.
        if (context != null && (context instanceof Activity) && !((Activity) context).isFinishing()) {
            com.bumptech.glide.Glide.with(context).load(imgRes).priority(Priority.IMMEDIATE).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).error(R.drawable.icon).into(imageView);
        }
    }
}
