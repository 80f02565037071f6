package app.heartbeat;

import components.Component;

public class HeartBeatComponents {
    public static Component<?> create() {
        // Contributes an empty HeartBeatConsumer into the HeartBeatConsumer set.
        return Component.intoSet(new HeartBeatConsumer() {
        }, HeartBeatConsumer.class);
    }
}
