package app.battery2;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class ScreenMetrics {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 0 when the system does not name the dimension.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The percentage rounded to a whole number, e.g. "71".
     */
    public static String formatPercent(float percent) {
        return String.valueOf(Math.round(percent));
    }

    /**
     * Lets the boost screen draw under a translucent status bar. Setting the flag again changes
     * nothing, so the screen calls it before each animation step.
     */
    public static void applyWindowFlags(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
