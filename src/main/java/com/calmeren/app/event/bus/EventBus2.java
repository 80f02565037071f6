/*
 * Process-wide publish/subscribe bus built on a serialized PublishProcessor. postSticky wraps an
 * event with a tag, records it in StickyEventStore and pushes it to the processor. subscribe finds
 * the subscriber's event class, replays a matching stored event when sticky, then listens on the
 * processor for events of that class and tag. Every Disposable is filed in StickyEventStore under
 * the caller's tag object. A non-sticky subscriber gets only the events posted after it
 * subscribes.
 */
package com.calmeren.app.event.bus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class EventBus2 {

    /**
     * Errors raised while delivering to a subscriber reach this handler and are passed on as text
     * to BusUtils.logDebug.
     */
    private final Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            BusUtils.logDebug(throwable.toString());
        }
    };

    private final FlowableProcessor<Object> bus;

    private EventBus2() {
        // toSerialized lets onNext be called from several threads without breaking the Reactive
        // Streams rule that signals arrive one at a time.
        this.bus = PublishProcessor.create().toSerialized();
    }

    public static EventBus2 getDefault() {
        return EventBusHolder.getInstance();
    }

    private void post(Object event, String tag, boolean sticky) {
        // A null event or tag throws NullPointerException before anything is stored or emitted.
        BusUtils.requireAllNonNull(event, tag);
        TaggedEvent taggedEvent = new TaggedEvent(event, tag);
        // If the store already holds an event of the same class and tag, the new event is not
        // stored, but it is still emitted below.
        if (sticky) {
            StickyEventStore.getInstance().addStickyEvent(event, tag);
        }
        bus.onNext(taggedEvent);
    }

    public void postSticky(Object event) {
        post(event, EventBusConstants.EMPTY_TAG, true);
    }

    @SuppressWarnings("unchecked")
    private <T> void subscribeInternal(Object tag,
                                       String eventTag,
                                       boolean isSticky,
                                       Scheduler scheduler,
                                       final EventSubscriber<T> subscriber) {
        BusUtils.requireAllNonNull(tag, eventTag, subscriber);
        // Found once per subscribe; the result is null if the class named by the type argument
        // cannot be loaded.
        final Class<T> eventClass = BusUtils.getSubscriberClass(subscriber);

        final Consumer onNextConsumer = new Consumer<T>() {
            @Override
            public void accept(T event) {
                subscriber.onEvent(event);
            }
        };

        // The stored event that matches the class and tag is replayed as a one-item Flowable that
        // never completes. It is subscribed separately and tracked under the same owner tag.
        if (isSticky) {
            final TaggedEvent stickyEvent = StickyEventStore.getInstance()
                    .findStickyEvent(eventClass, eventTag);
            if (stickyEvent == null) {
                BusUtils.logError("sticky event is empty.");
            } else {
                Flowable<T> sticky = Flowable.create(new FlowableOnSubscribe<T>() {
                    @Override
                    public void subscribe(FlowableEmitter<T> emitter) {
                        // If the stored event is not an instance of eventClass, cast throws
                        // ClassCastException, and Flowable.create turns that into an error signal
                        // for errorHandler.
                        emitter.onNext(eventClass.cast(stickyEvent.event));
                    }
                }, BackpressureStrategy.LATEST);

                Disposable disposableSticky = SubscribeUtils.subscribe(
                        scheduler == null ? sticky : sticky.observeOn(scheduler),
                        onNextConsumer,
                        errorHandler);
                StickyEventStore.getInstance().addSubscription(tag, disposableSticky);
            }
        }

        Disposable disposable = SubscribeUtils.subscribe(createObservable(eventClass, eventTag, scheduler),
                onNextConsumer, errorHandler);
        StickyEventStore.getInstance().addSubscription(tag, disposable);
    }

    private <T> Flowable<T> createObservable(final Class<T> eventClass,
                                             final String tag,
                                             Scheduler scheduler) {
        // ofType drops anything that is not a TaggedEvent. filter keeps only events whose real
        // class equals eventClass exactly and whose tag matches, so a subclass event does not
        // reach a subscriber of its parent type.
        Flowable<T> eventObservable = bus.ofType(TaggedEvent.class)
                .filter(new Predicate<TaggedEvent>() {
                    @Override
                    public boolean test(TaggedEvent taggedEvent) {
                        return taggedEvent.matchesEvent(eventClass, tag);
                    }
                })
                .map(new Function<TaggedEvent, Object>() {
                    @Override
                    public Object apply(TaggedEvent taggedEvent) {
                        return taggedEvent.event;
                    }
                })
                .cast(eventClass);

        // With a null scheduler, delivery happens on whatever thread called post.
        return scheduler != null ? eventObservable.observeOn(scheduler) : eventObservable;
    }

    /**
     * Uses EMPTY_TAG, no sticky replay and no scheduler. tag is the owner key under which the
     * Disposables are stored, not the tag that events are matched against.
     */
    public <T> void subscribe(Object tag, EventSubscriber<T> subscriber) {
        subscribeInternal(tag, EventBusConstants.EMPTY_TAG, false, null, subscriber);
    }

    public abstract static class EventSubscriber<T> {
        public abstract void onEvent(T event);
    }

    /**
     * Class initialization creates the single instance on the first getDefault call.
     */
    private static class EventBusHolder {
        private static final EventBus2 instance = new EventBus2();

        static EventBus2 getInstance() {
            return instance;
        }
    }

}
