package app.battery2;

public class FileSizeUtils {
    /**
     * Values above 100 drop the decimal, so 157286400 bytes prints as 150 MB. Negative values fall
     * through to the byte branch.
     */
    public static String formatSize(long j) {
        if (j >= 1073741824) {
            float f = ((float) j) / 1.07374182E9f;
            return String.format("%.1f GB", Float.valueOf(f));
        } else if (j >= 1048576) {
            float f2 = ((float) j) / 1048576.0f;
            return String.format(f2 > 100.0f ? "%.0f MB" : "%.1f MB", Float.valueOf(f2));
        } else if (j >= 1024) {
            float f3 = ((float) j) / 1024.0f;
            return String.format(f3 > 100.0f ? "%.0f KB" : "%.1f KB", Float.valueOf(f3));
        } else {
            return String.format("%d B", Long.valueOf(j));
        }
    }

    /**
     * This uses the same thresholds as formatSize but omits the unit; getUnit supplies the
     * matching label.
     */
    public static String formatNumber(long j) {
        String str;
        if (j >= 1073741824) {
            return String.format("%.1f", Float.valueOf(((float) j) / 1.07374182E9f));
        } else if (j >= 1048576) {
            float f = ((float) j) / 1048576.0f;
            if (f > 100.0f) {
                str = "%.0f";
            } else {
                str = "%.1f";
            }
            return String.format(str, Float.valueOf(f));
        } else if (j >= 1024) {
            float f2 = ((float) j) / 1024.0f;
            return String.format(f2 > 100.0f ? "%.0f" : "%.1f", Float.valueOf(f2));
        } else {
            return String.format("%d", Long.valueOf(j));
        }
    }

    public static String getUnit(long j) {
        if (j >= 1073741824) {
            return "GB";
        }
        if (j >= 1048576) {
            return "MB";
        }
        return j >= 1024 ? "KB" : "B";
    }
}
