package com.sollavia.sdk.feature.parser;

import provider.InstanceProvider;

public final class TelmerexParserImpl_Factory implements InstanceProvider {

    @Override
    public Object get() {
        // get() always throws NullPointerException and never returns an instance.
        throw null;
    }
}
