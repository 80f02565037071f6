/*
 * Declares an empty final class with no members.
 */
package com.calmeren.app.event.bus;

public final class EventBusDefaults {}
