/*
 * Declares a Dagger Factory associated with the Telmerex utils implementation.
 */
package com.sollavia.sdk.feature.utils.manager;

import dagger.internal.Factory;

public final class TelmerexUtilsImpl_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
