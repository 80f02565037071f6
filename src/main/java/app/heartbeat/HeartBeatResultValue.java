/*
 * Implementation of HeartBeatResult that rejects null fields at construction and defines equality
 * and hashing over both fields.
 */
package app.heartbeat;

import java.util.List;

final class HeartBeatResultValue extends HeartBeatResult {

    private final String userAgent;
    private final List<String> usedDates;

    HeartBeatResultValue(String userAgent, List<String> usedDates) {
        // The null checks run before assignment, so equals, hashCode and toString can call methods
        // on the fields without guarding.
        if (userAgent == null) {
            throw new NullPointerException("Null userAgent");
        }
        this.userAgent = userAgent;
        if (usedDates == null) {
            throw new NullPointerException("Null usedDates");
        }
        this.usedDates = usedDates;
    }

    @Override
    public List<String> getUsedDates() {
        return usedDates;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any HeartBeatResult subtype compares equal if its getters return equal values, not only
        // another HeartBeatResultValue.
        if (o instanceof HeartBeatResult) {
            HeartBeatResult that = (HeartBeatResult) o;
            return ((userAgent.equals(that.getUserAgent()))
                    && (usedDates.equals(that.getUsedDates())));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in that field's
        // hash, so the first step yields 1000003 ^ userAgent.hashCode().
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= userAgent.hashCode();
        h$ *= 1000003;
        h$ ^= usedDates.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "HeartBeatResult{"
                + "userAgent=" + userAgent + ", "
                + "usedDates=" + usedDates
                + "}";
    }

}
