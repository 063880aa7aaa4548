package com.sollavia.sdk.feature.logs.interactor;

import provider.InstanceProvider;

public final class LogsInteractorImpl_Factory implements InstanceProvider {

    @Override
    public Object get() {
        // get() always throws NullPointerException and never returns an instance.
        throw null;
    }
}
