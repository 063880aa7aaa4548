/*
 * Dagger Factory for AccessInteractorImpl whose get method throws instead of returning an
 * instance.
 */
package com.sollavia.sdk.feature.access.interactor;

import dagger.internal.Factory;

public final class AccessInteractorImpl_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
