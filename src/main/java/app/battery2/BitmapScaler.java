/*
 * Wraps Bitmap.createScaledBitmap with bilinear filtering, and falls back to the input bitmap if
 * the call returns null.
 */
package app.battery2;

import android.graphics.Bitmap;

public class BitmapScaler {

    /**
     * Only the width changes and the original height is kept, so the aspect ratio is not
     * preserved; for example, 200x100 scaled to width 50 becomes 50x100.
     */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                bitmap,
                width,
                bitmap.getHeight(),
                true);
        return resizedBitmap != null ? resizedBitmap : bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                bitmap,
                width,
                height,
                true);
        return resizedBitmap != null ? resizedBitmap : bitmap;
    }
}
