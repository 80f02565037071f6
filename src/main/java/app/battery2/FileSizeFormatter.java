package app.battery2;

import java.text.DecimalFormat;

public class FileSizeFormatter {
    /**
     * The sign is dropped, and integer division truncates first, so 1536 bytes prints as 1KB. KB
     * and MB values print without decimals.
     */
    public static String formatSize(long j, boolean z) {
        String str = "#0";
        String str2;
        float f;
        long abs = Math.abs(j);
        if (abs >= 1024L) {
            f = (float) (abs / 1024L);
            if (f >= 1024.0f) {
                f /= 1024.0f;
                str2 = "MB";
            } else {
                str2 = "KB";
            }
            if (f >= 1024.0f) {
                f /= 1024.0f;
                str = "#0.00";
                str2 = "GB";
            }
        } else {
            f = (float) abs;
            str2 = "B";
        }
        // With z set, an MB value is shown as GB instead, so 512 MB prints as 0.50GB.
        if (!z || !str2.equals("MB")) {
            return new DecimalFormat(str).format((double) f) + str2;
        }
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format((double) (f / 1024.0f)) + "GB";
    }
}
