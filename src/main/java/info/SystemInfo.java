package info;

/**
 * The one instance handed with the launch extras to handleLaunchData.
 */
public class SystemInfo {
    private static final SystemInfo instance = new SystemInfo();

    public static SystemInfo getInstance() {
        return instance;
    }
}
