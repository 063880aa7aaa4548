/*
 * Declares a Dagger Factory associated with the network service implementation.
 */
package com.sollavia.sdk.infrastructure.network;

import dagger.internal.Factory;

public final class NetworkServiceImpl_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
