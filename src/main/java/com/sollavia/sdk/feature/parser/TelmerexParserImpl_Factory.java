/*
 * Dagger Factory class for TelmerexParserImpl, implementing only the get method.
 */
package com.sollavia.sdk.feature.parser;

import dagger.internal.Factory;

public final class TelmerexParserImpl_Factory implements Factory {

    @Override
    public Object get() {
        throw null;
    }
}
