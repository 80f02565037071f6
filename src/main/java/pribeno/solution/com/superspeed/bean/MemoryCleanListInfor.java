package pribeno.solution.com.superspeed.bean;

/**
 * A group header of the boost list.
 */
public class MemoryCleanListInfor {
    private String title;

    public MemoryCleanListInfor(String title) {
        this.title = title;
    }
}
