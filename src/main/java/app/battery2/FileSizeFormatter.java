/*
 * Turns a byte count into a short string with a unit suffix, stepping by 1024. MB results can
 * optionally be shown as GB.
 */
package app.battery2;

import java.text.DecimalFormat;

public class FileSizeFormatter {
    public static String formatSize(long bytes, boolean megabytesAsGigabytes) {
        String pattern = "#0";
        String unit;
        float size;
        // The sign is dropped, so -2048 formats the same as 2048, as "2KB".
        long abs = Math.abs(bytes);
        if (abs >= 1024L) {
            // Integer division comes first and drops the remainder, so 1536 bytes gives "1KB".
            // 3221225472 bytes goes 3145728 KB, then 3072 MB, then "3.00GB".
            size = (float) (abs / 1024L);
            if (size >= 1024.0f) {
                size /= 1024.0f;
                unit = "MB";
            } else {
                unit = "KB";
            }
            if (size >= 1024.0f) {
                size /= 1024.0f;
                pattern = "#0.00";
                unit = "GB";
            }
        } else {
            size = (float) abs;
            unit = "B";
        }
        // With megabytesAsGigabytes set, an MB value is shown as GB instead, so 512 MB prints as 0.50GB.
        if (!megabytesAsGigabytes || !unit.equals("MB")) {
            return new DecimalFormat(pattern).format((double) size) + unit;
        }
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format((double) (size / 1024.0f)) + "GB";
    }
}
