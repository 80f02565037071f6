/*
 * Value pairing a user-agent string with a list of used dates; create() returns the
 * HeartBeatResultValue implementation.
 */
package app.heartbeat;

import java.util.List;

public abstract class HeartBeatResult {
    public static HeartBeatResult create(String userAgent, List<String> usedDates) {
        return new HeartBeatResultValue(userAgent, usedDates);
    }

    public abstract List<String> getUsedDates();

    public abstract String getUserAgent();
}
