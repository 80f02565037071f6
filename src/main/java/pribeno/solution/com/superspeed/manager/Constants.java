package pribeno.solution.com.superspeed.manager;

/**
 * Final and without members, so it can't be subclassed and holds nothing yet.
 */
public final class Constants {
}
