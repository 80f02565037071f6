/*
 * Formats byte counts with 1024-based steps. formatNumber and getUnit use the same thresholds as
 * formatSize, so together they give its number and unit as separate strings for the caller to
 * place.
 */
package app.battery2;

public class FileSizeUtils {
    public static String formatSize(long bytes) {
        if (bytes >= 1073741824) {
            float size = ((float) bytes) / 1.07374182E9f;
            return String.format("%.1f GB", size);
        } else if (bytes >= 1048576) {
            float size = ((float) bytes) / 1048576.0f;
            // Above 100 units the decimal is dropped: 150 MiB gives "150 MB" and 50.5 MiB gives
            // "50.5 MB". The decimal separator follows the default locale.
            return String.format(size > 100.0f ? "%.0f MB" : "%.1f MB", size);
        } else if (bytes >= 1024) {
            float size = ((float) bytes) / 1024.0f;
            return String.format(size > 100.0f ? "%.0f KB" : "%.1f KB", size);
        } else {
            // Negative counts fail every threshold and print as raw bytes, such as "-5 B".
            return String.format("%d B", bytes);
        }
    }

    public static String formatNumber(long bytes) {
        String pattern;
        if (bytes >= 1073741824) {
            return String.format("%.1f", ((float) bytes) / 1.07374182E9f);
        } else if (bytes >= 1048576) {
            float size = ((float) bytes) / 1048576.0f;
            if (size > 100.0f) {
                pattern = "%.0f";
            } else {
                pattern = "%.1f";
            }
            return String.format(pattern, size);
        } else if (bytes >= 1024) {
            float size = ((float) bytes) / 1024.0f;
            return String.format(size > 100.0f ? "%.0f" : "%.1f", size);
        } else {
            return String.format("%d", bytes);
        }
    }

    /**
     * Unit only, matching formatNumber's thresholds.
     */
    public static String getUnit(long bytes) {
        if (bytes >= 1073741824) {
            return "GB";
        }
        if (bytes >= 1048576) {
            return "MB";
        }
        return bytes >= 1024 ? "KB" : "B";
    }
}
