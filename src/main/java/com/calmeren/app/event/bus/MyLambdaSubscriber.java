/*
 * Flowable subscriber that forwards signals to four callbacks and also acts as the Subscription
 * and Disposable handed back to callers. The AtomicReference holds the upstream Subscription.
 * Storing SubscriptionHelper.CANCELLED there marks the end, whether it comes from dispose,
 * completion or error. After that, onNext is dropped and a later onError goes to RxJavaPlugins
 * instead of the callback.
 */
package com.calmeren.app.event.bus;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

final class MyLambdaSubscriber<T> extends AtomicReference<Subscription> implements FlowableSubscriber<T>,
        Subscription,
        Disposable {

    private static final long serialVersionUID = -7251123623727029452L;
    final io.reactivex.functions.Consumer<? super T> onNext;
    final io.reactivex.functions.Consumer<? super Throwable> onError;
    final io.reactivex.functions.Action onComplete;
    /**
     * Receives this object in onSubscribe. No items are requested unless that callback or a caller
     * calls request.
     */
    final io.reactivex.functions.Consumer<? super Subscription> onSubscribe;

    public MyLambdaSubscriber(io.reactivex.functions.Consumer<? super T> onNext, io.reactivex.functions.Consumer<? super Throwable> onError, io.reactivex.functions.Action onComplete,
                              io.reactivex.functions.Consumer<? super Subscription> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void cancel() {
        // Swaps in CANCELLED atomically and cancels the previous upstream; any later call finds
        // CANCELLED already set and does nothing.
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void dispose() {
        cancel();
    }

    @Override
    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onComplete() {
        // The reference is set to CANCELLED before the callback runs, so any signal that arrives
        // afterwards is ignored or rerouted.
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onComplete.run();
            } catch (Throwable ex) {
                // Fatal errors are rethrown. Other errors go to the global RxJavaPlugins handler,
                // because the subscriber is already terminated.
                Exceptions.throwIfFatal(ex);
                io.reactivex.plugins.RxJavaPlugins.onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onError.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);

                // Both the original error and the callback's own failure are reported together.
                io.reactivex.plugins.RxJavaPlugins.onError(new CompositeException(t, ex));
            }
        } else {
            io.reactivex.plugins.RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A throwing onNext consumer cancels the upstream and becomes an error signal
                // instead of propagating back to it.
                get().cancel();
                // get() still holds the upstream here, not CANCELLED, so onError runs the error
                // callback normally.
                onError(ex);
            }
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        // setOnce accepts only the first Subscription, and any later one is cancelled.
        if (SubscriptionHelper.setOnce(this, s)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // s is cancelled directly because the callback failed, and the error is then
                // routed through onError.
                s.cancel();
                onError(ex);
            }
        }
    }

    /**
     * Forwards to the current upstream. After cancel, the reference holds the CANCELLED marker,
     * whose request does nothing.
     */
    @Override
    public void request(long n) {
        get().request(n);
    }
}
