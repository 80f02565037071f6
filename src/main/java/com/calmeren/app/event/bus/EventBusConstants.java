package com.calmeren.app.event.bus;

/**
 * EMPTY_TAG is what postSticky and subscribe use when no tag is given.
 */
public final class EventBusConstants {

    /**
     * This should be the default value for all of the event tags.
     */
    public static final String EMPTY_TAG = "";
}
