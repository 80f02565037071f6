package app.event;

/**
 * Posted (sticky) by the battery card when it first shows a battery level.
 */
public class ChargingEvent {
}
