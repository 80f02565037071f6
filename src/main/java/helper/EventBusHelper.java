package helper;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers subscribers with the default EventBus, at most once each.
 */
public class EventBusHelper {
    private static final EventBusHelper instance = new EventBusHelper();

    public static EventBusHelper getInstance() {
        return instance;
    }

    /**
     * Does nothing when the subscriber is already registered, where EventBus itself would throw.
     */
    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }
}
