package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.Subscription;

/**
 * The handle of one registered listener; every form of removal ends the registration once.
 */
public class PositioningListener implements Subscription {
    private Subscription handle;

    public PositioningListener(Subscription handle) {
        this.handle = handle;
    }

    @Override
    public synchronized void unsubscribe() {
        if (handle != null) {
            handle.unsubscribe();
            handle = null;
        }
    }

    public void dispose() {
        unsubscribe();
    }

    public void remove() {
        unsubscribe();
    }
}
