package pribeno.solution.com.superspeed.alarm2.Model;

/**
 * One reminder of the server's config (Gson): the feature type, the notification texts and the
 * offset before it is first shown.
 */
public class NotifyItem {
    public String type;
    public String title;
    public String message;
    private String text_button;
    public int offset_time_show_notify;

    public String getTextButton() {
        return text_button;
    }
}
