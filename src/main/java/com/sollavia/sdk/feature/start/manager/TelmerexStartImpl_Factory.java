/*
 * Declares a Dagger Factory associated with the start manager implementation.
 */
package com.sollavia.sdk.feature.start.manager;

import dagger.internal.Factory;

public final class TelmerexStartImpl_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
