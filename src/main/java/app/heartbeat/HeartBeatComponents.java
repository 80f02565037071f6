/*
 * Builds a Firebase component that adds an empty HeartBeatConsumer into the set collected for
 * HeartBeatConsumer.class.
 */
package app.heartbeat;

import com.google.firebase.components.Component;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

public class HeartBeatComponents {
    public static Component<?> create() {
        return Component.intoSet(new HeartBeatConsumer() {
        }, HeartBeatConsumer.class);
    }
}
