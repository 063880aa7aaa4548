package com.sollavia.sdk.feature.backend.manager;

import provider.InstanceProvider;

public final class TelmerexBackendImpl_Factory implements InstanceProvider {

    @Override
    public Object get() {
        // get() always throws NullPointerException and never returns an instance.
        throw null;
    }
}
