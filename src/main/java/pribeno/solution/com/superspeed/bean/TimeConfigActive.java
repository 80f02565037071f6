package pribeno.solution.com.superspeed.bean;

/**
 * The time (epoch ms) a feature, named by title, last ran.
 */
public class TimeConfigActive {
    public String title;
    public long time;
}
