/*
 * Dagger Factory type whose get method is its single provider entry point.
 */
package com.sollavia.sdk.feature.access.manager;

import dagger.internal.Factory;

public final class TelmerexAccessImpl_Factory implements Factory {
    @Override // dagger.internal.Factory
    public Object get() {
        throw null;
    }
}
