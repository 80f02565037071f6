/*
 * Process-wide singleton with two maps: sticky events grouped by their real class, and the
 * Disposables of bus subscriptions grouped by an owner tag object. EventBus2 writes to both maps
 * and reads stickies back when a sticky subscription starts. Each map's lists change only inside a
 * synchronized block on that map. Nothing here removes entries, so both maps only grow.
 */
package com.calmeren.app.event.bus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class StickyEventStore {

    /**
     * Keys come from BusUtils.getRealClass, so an anonymous event is stored under its parent type.
     */
    private final Map<Class, List<TaggedEvent>> stickyEvents = new ConcurrentHashMap<>();
    private final Map<Object, List<Disposable>> subscriptions = new ConcurrentHashMap<>();

    private StickyEventStore() {
        // Not allowed
    }

    public static StickyEventStore getInstance() {
        return StickyEventStoreHolder.getInstance();
    }

    /**
     * Stores at most one event for each class and tag, and a later event with the same pair is
     * ignored. For example, posting A and then B of the same class with EMPTY_TAG keeps A.
     */
    void addStickyEvent(Object event, String tag) {
        Class eventClass = BusUtils.getRealClass(event);
        // ConcurrentHashMap does not guard the ArrayList values it holds, so the whole
        // read-modify-write runs under the lock.
        synchronized (stickyEvents) {
            List<TaggedEvent> taggedEvents = stickyEvents.get(eventClass);
            if (taggedEvents == null) {
                // We have no stickies at all for this class, so just add the new one
                taggedEvents = new ArrayList<>();
                taggedEvents.add(new TaggedEvent(event, tag));
                stickyEvents.put(eventClass, taggedEvents);
            } else {
                // Check if we already have this exact sticky event tag no need to update
                for (int i = taggedEvents.size() - 1; i >= 0; i--) {
                    TaggedEvent taggedEvent = taggedEvents.get(i);
                    if (taggedEvent.matchesEvent(eventClass, tag)) {
                        BusUtils.logError("The sticky event already added.");
                        return;
                    }
                }
                taggedEvents.add(new TaggedEvent(event, tag));
            }
        }
    }

    TaggedEvent findStickyEvent(Class<?> eventClass, String eventTag) {
        synchronized (stickyEvents) {
            List<TaggedEvent> events = stickyEvents.get(eventClass);
            if (events == null) {
                return null;
            }
            // Scans from the newest entry to the oldest and returns the first match, or null when
            // no event of that class and tag exists.
            for (int i = events.size() - 1; i >= 0; i--) {
                if (events.get(i).matchesEvent(eventClass, eventTag)) {
                    return events.get(i);
                }
            }
            return null;
        }
    }

    void addSubscription(Object tag, Disposable disposable) {
        synchronized (subscriptions) {
            // Disposables build up per owner tag, so several subscribe calls with the same tag
            // share one list.
            List<Disposable> subscriptionsList = subscriptions.get(tag);
            if (subscriptionsList == null) {
                subscriptionsList = new ArrayList<>();
                subscriptionsList.add(disposable);
                subscriptions.put(tag, subscriptionsList);
            } else {
                subscriptionsList.add(disposable);
            }
        }
    }

    private static class StickyEventStoreHolder {
        private static final StickyEventStore instance = new StickyEventStore();

        static StickyEventStore getInstance() {
            return instance;
        }
    }
}
