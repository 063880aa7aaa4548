package com.sellaren.ips.internal.obfuscated;

import io.reactivex.disposables.Disposable;

/**
 * A subscription to a load stream; disposing and unsubscribing both end it.
 */
public final class LoadSubscription {
    private final Disposable disposable;

    public LoadSubscription(Disposable disposable) {
        this.disposable = disposable;
    }

    public void dispose() {
        disposable.dispose();
    }

    public void unsubscribe() {
        disposable.dispose();
    }
}
