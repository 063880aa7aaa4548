/*
 * Declares a Dagger Factory associated with the utils interactor implementation.
 */
package com.sollavia.sdk.feature.utils.interactor;

import dagger.internal.Factory;

public final class UtilsInteractorImpl_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
