package pribeno.solution.com.superspeed.alarm2.Model;

import java.util.List;

/**
 * The reminder config returned by VMApi.getConfigPhoneCleaner (Gson).
 */
public class NotifyResponse {
    public List<NotifyItem> list;
}
