/*
 * Pairs an event with its tag. matchesEvent requires both the event's real class and the tag to be
 * equal, and the bus filter and the sticky store both rely on it.
 */
package com.calmeren.app.event.bus;

final class TaggedEvent {

    Object event;
    String tag;

    TaggedEvent(Object event, String tag) {
        this.event = event;
        this.tag = tag;
    }

    Class getEventClass() {
        return BusUtils.getRealClass(event);
    }

    boolean matchesEvent(Class eventClass, String tag) {
        return BusUtils.isEqual(getEventClass(), eventClass) && BusUtils.isEqual(this.tag, tag);
    }

    @Override
    public String toString() {
        return "event: " + event + ", tag: " + tag;
    }
}
