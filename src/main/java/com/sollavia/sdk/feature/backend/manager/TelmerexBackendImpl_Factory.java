/*
 * Dagger Factory class for TelmerexBackendImpl, implementing only the get method.
 */
package com.sollavia.sdk.feature.backend.manager;

import dagger.internal.Factory;

public final class TelmerexBackendImpl_Factory implements Factory {

    @Override
    public Object get() {
        throw null;
    }
}
