package app.battery2;

/**
 * A null argument is appended as the text null and throws no exception.
 */
public class LogUtils {
    // Builds the message but does not output it.
    public static void log(String message) {
        new StringBuilder().append("\t").append(message);
    }
}
