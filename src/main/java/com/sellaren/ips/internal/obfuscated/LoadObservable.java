/*
 * Wraps an RxJava 2 Observable so that chaining observeOn and subscribing keep returning this
 * SDK's wrapper types.
 */
package com.sellaren.ips.internal.obfuscated;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * An Rx stream whose subscriptions are LoadSubscriptions.
 */
public final class LoadObservable<T> {
    private final Observable<T> observable;

    public LoadObservable(Observable<T> observable) {
        this.observable = observable;
    }

    public LoadObservable<T> observeOn(Scheduler scheduler) {
        return new LoadObservable<>(observable.observeOn(scheduler));
    }

    public LoadSubscription subscribe(LoadFailureObserver<? super T> observer) {
        // Only an onNext consumer is given, so stream errors go to RxJava's global error handler.
        return new LoadSubscription(observable.subscribe(observer));
    }
}
