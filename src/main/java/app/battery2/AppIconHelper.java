/*
 * Static helpers for app package queries and icon bitmaps: filtering apps to those with a launcher
 * entry, loading a package's icon, testing the system flags and turning a Drawable into a Bitmap.
 * drawableToBitmap remembers its last result in a static field, which recycleLastBitmap later
 * recycles before requesting garbage collection.
 */
package app.battery2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;

public class AppIconHelper {
    /**
     * Only the most recent bitmap is tracked; each drawableToBitmap call overwrites it, so earlier
     * bitmaps are not recycled by recycleLastBitmap.
     */
    private static Bitmap lastBitmap;

    public static ArrayList<ApplicationInfo> filterLaunchableApps(Context context, ArrayList<ApplicationInfo> packages) {
        ArrayList<ApplicationInfo> launchable = new ArrayList();
        for (ApplicationInfo info : packages) {
            // With a null context no entry is kept and the method returns an empty list; a failing
            // lookup skips just that package.
            if (context != null) {
                try {
                    if (context.getPackageManager().getLaunchIntentForPackage(info.packageName) != null) {
                        launchable.add(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The list is shuffled, so the caller gets the launchable apps in a random order rather
        // than the input order.
        Collections.shuffle(launchable);
        return launchable;
    }
    public static void recycleLastBitmap() {
        if (lastBitmap != null) {
            // A recycled bitmap can no longer be drawn, so callers must be done with the last
            // bitmap returned by drawableToBitmap before calling this.
            lastBitmap.recycle();
        }
        System.gc();
    }

    @SuppressLint({"WrongConstant"})
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // An opaque drawable gets RGB_565 at 2 bytes per pixel, and any other gets ARGB_8888 at 4
        // bytes; a 48x48 icon therefore takes 4,608 or 9,216 bytes.
        lastBitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(lastBitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return lastBitmap;
    }

    public static Drawable getPackageIcon(Context context, String pckName) {
        Drawable icon = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pckName, PackageManager.GET_ACTIVITIES);
            if (!(packageInfo == null || packageInfo.applicationInfo == null)) {
                icon = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }

    public static boolean isUserInstalled(ApplicationInfo info) {
        // Both flags must be clear, so an updated system app, which has FLAG_UPDATED_SYSTEM_APP
        // set, counts as not user-installed.
        return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0;
    }
}
