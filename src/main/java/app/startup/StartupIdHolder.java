package app.startup;

/**
 * Holds the resource id used by the Startup library.
 */
public final class StartupIdHolder {
  /**
   * Compile-time constant copied into callers; changing it means recompiling them.
   */
  public static final int androidx_startup = 2131820580;
}
