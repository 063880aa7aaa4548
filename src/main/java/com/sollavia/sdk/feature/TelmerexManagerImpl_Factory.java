package com.sollavia.sdk.feature;

import dc.a_2;

public final class TelmerexManagerImpl_Factory implements a_2 {
    @Override
    public Object get() {
        throw null;
    }
}
