/*
 * Dagger Factory class for LogsInteractorImpl, implementing only the get method.
 */
package com.sollavia.sdk.feature.logs.interactor;

import dagger.internal.Factory;

public final class LogsInteractorImpl_Factory implements Factory {

    @Override
    public Object get() {
        throw null;
    }
}
