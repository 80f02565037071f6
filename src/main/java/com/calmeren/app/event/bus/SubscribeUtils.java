package com.calmeren.app.event.bus;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * Subscribes a bus stream with no limit on demand; the returned Disposable ends it.
 */
final class SubscribeUtils {

    static <T> Disposable subscribe(Flowable<T> flowable, Consumer<? super T> onNext,
                                    Consumer<? super Throwable> onError) {
        MyLambdaSubscriber<T> subscriber = new MyLambdaSubscriber<>(onNext, onError,
                Functions.EMPTY_ACTION, s -> s.request(Long.MAX_VALUE));
        flowable.subscribe(subscriber);
        return subscriber;
    }
}
