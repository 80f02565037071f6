package com.calmeren.app.event.bus;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

/**
 * Holds the upstream Subscription in itself. The CANCELLED marker means this subscriber is
 * finished, whether disposed or terminated.
 */
final class MyLambdaSubscriber<T> extends AtomicReference<Subscription> implements FlowableSubscriber<T>,
        Subscription,
        Disposable {

    private static final long serialVersionUID = -7251123623727029452L;
    final k5.f_2<? super T> onNext;
    final k5.f_2<? super Throwable> onError;
    final k5.a_2 onComplete;
    final k5.f_2<? super Subscription> onSubscribe;

    public MyLambdaSubscriber(k5.f_2<? super T> onNext, k5.f_2<? super Throwable> onError, k5.a_2 onComplete,
                              k5.f_2<? super Subscription> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void cancel() {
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
        if (get() != SubscriptionHelper.CANCELLED) {
            // Marked cancelled before the callback runs, so a later onNext is ignored. lazySet
            // suffices because Reactive Streams signals arrive serially.
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onComplete.run();
            } catch (Throwable ex) {
                Exceptions.b(ex);
                o5.a_2.s(ex);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (get() != SubscriptionHelper.CANCELLED) {
            try {
                onError.accept(t);
            } catch (Throwable ex) {
                Exceptions.b(ex);

                // The original error and the handler's own failure are kept together, so neither
                // is lost.
                o5.a_2.s(new CompositeException(t, ex));
            }
        } else {
            o5.a_2.s(t);
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (Throwable ex) {
                Exceptions.b(ex);
                // A throwing onNext consumer becomes an error signal instead of propagating back
                // to the upstream.
                onError(ex);
            }
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.e(this, s)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable ex) {
                Exceptions.b(ex);
                // If the onSubscribe consumer throws, the upstream is cancelled before the error
                // is reported.
                s.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void request(long n) {
        get().request(n);
    }
}
