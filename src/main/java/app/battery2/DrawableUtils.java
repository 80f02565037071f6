/*
 * Loads a drawable resource wrapped by DrawableCompat so it can be tinted on all API levels.
 * getTintedDrawable applies one colour to every state, taken from a colour resource id. No theme
 * is passed to either resource lookup.
 */
package app.battery2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {
    public static Drawable getWrappedDrawable(Context context, int res) {
        return DrawableCompat.wrap(context.getResources().getDrawable(res));
    }

    public static Drawable getTintedDrawable(Context context, int res, int color) {
        Drawable drawable = DrawableCompat.wrap(context.getResources().getDrawable(res));
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(context.getResources().getColor(color)));
        return drawable;
    }
}
