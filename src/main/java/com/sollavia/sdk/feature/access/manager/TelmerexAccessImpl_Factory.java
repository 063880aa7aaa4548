package com.sollavia.sdk.feature.access.manager;

import dependency.InstanceSupplier;

public final class TelmerexAccessImpl_Factory implements InstanceSupplier {
    @Override // dependency.InstanceSupplier
    public Object get() {
        throw null;
    }
}
