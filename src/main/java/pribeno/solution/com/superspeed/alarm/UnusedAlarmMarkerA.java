/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package pribeno.solution.com.superspeed.alarm;

public final class UnusedAlarmMarkerA {}
