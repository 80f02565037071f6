/*
 * Adapts an RxJava Observer into three subclass hooks: each subscription's Disposable goes to
 * addDisposableManager, a non-null item goes to onResponse, and a null item or any error goes to
 * onFailure.
 */
package com.calmeren.app.data.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        // Under the Observer contract this runs once per subscription, before any onNext or
        // onError.
        addDisposableManager(d);
    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            onResponse(t);
        } else {
            onFailure();
        }
    }

    @Override
    public void onError(Throwable e) {

        if (e instanceof HttpException) {
            ((HttpException) e).response().errorBody();
        }
        onFailure();
    }

    protected abstract void onResponse(T t);

    protected abstract void onFailure();

    protected abstract void addDisposableManager(Disposable disposable);
}
