package pribeno.solution.com.superspeed.bean;

/**
 * The charging record: plug-in and plug-out times, the level at plug-in, and whether the charging
 * report is shown (active == 1).
 */
public class ChargingModel {
    public String title;
    public long time_start;
    public long time_end;
    public int percentage_start;
    public int active;
}
