package pribeno.solution.com.superspeed.bean;

/**
 * Sticky event: the battery screen refreshes after a clean.
 */
public class ChangeBattery {
}
