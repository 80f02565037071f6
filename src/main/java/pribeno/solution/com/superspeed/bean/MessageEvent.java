package pribeno.solution.com.superspeed.bean;

/**
 * Sticky event with a type code.
 */
public class MessageEvent {
    public int type;

    public MessageEvent(int type) {
        this.type = type;
    }
}
