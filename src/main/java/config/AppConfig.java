package config;

/**
 * What the maker's server knows this app by: the version name, the app's code on the server and
 * its package. They go with every config request.
 */
public class AppConfig {
    public final String version;
    public final String code;
    public final String packageName;

    public AppConfig(String version, String code, String packageName) {
        this.version = version;
        this.code = code;
        this.packageName = packageName;
    }
}
