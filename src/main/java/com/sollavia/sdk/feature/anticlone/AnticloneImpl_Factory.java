package com.sollavia.sdk.feature.anticlone;

import provider.InstanceProvider;

public final class AnticloneImpl_Factory implements InstanceProvider {

    @Override
    public Object get() {
        // get() always throws NullPointerException and never returns an instance.
        throw null;
    }
}
