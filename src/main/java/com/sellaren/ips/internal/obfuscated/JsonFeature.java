/*
 * Adapts Jackson's JacksonFeature so that implementers supply isEnabledByDefault and getBitMask,
 * and Jackson's three methods are derived from those two.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.util.JacksonFeature;

/** Jackson's JacksonFeature, written as isEnabledByDefault and getBitMask. */
public interface JsonFeature extends JacksonFeature {
    boolean isEnabledByDefault();

    int getBitMask();

    @Override
    default boolean enabledByDefault() {
        return isEnabledByDefault();
    }

    @Override
    default int getMask() {
        return getBitMask();
    }

    @Override
    default boolean enabledIn(int flags) {
        // Example: a mask of 4 with flags 6 gives 6 & 4 = 4, which is not zero, so the feature is
        // enabled.
        return (flags & getBitMask()) != 0;
    }
}
