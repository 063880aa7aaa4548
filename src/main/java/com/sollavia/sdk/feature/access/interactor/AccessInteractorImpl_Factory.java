package com.sollavia.sdk.feature.access.interactor;

import di.InstanceProvider;

public final class AccessInteractorImpl_Factory implements InstanceProvider {
    @Override
    public Object get() {
        throw null;
    }
}
