/*
 * Dagger Factory class for AnticloneImpl, implementing only the get method.
 */
package com.sollavia.sdk.feature.anticlone;

import dagger.internal.Factory;

public final class AnticloneImpl_Factory implements Factory {

    @Override
    public Object get() {
        throw null;
    }
}
