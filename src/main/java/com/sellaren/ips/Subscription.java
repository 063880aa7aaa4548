package com.sellaren.ips;

/**
 * A registered listener; unsubscribe removes it.
 */
public interface Subscription {
    void unsubscribe();
}
