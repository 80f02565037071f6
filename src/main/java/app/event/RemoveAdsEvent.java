package app.event;

/**
 * Posted (sticky) when the remove-ads dialog closes.
 */
public class RemoveAdsEvent {
}
