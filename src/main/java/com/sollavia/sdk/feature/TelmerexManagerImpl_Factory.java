/*
 * Implements Dagger's Factory for the manager with one get method.
 */
package com.sollavia.sdk.feature;

import dagger.internal.Factory;

public final class TelmerexManagerImpl_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
