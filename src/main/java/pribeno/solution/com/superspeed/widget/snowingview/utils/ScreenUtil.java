/*
 * Reads the display's pixel height from the context's resources, looking it up again on each call.
 */
package pribeno.solution.com.superspeed.widget.snowingview.utils;

import android.content.Context;

public class ScreenUtil {
    /**
     * The display height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
