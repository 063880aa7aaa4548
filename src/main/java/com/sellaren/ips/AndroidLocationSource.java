/*
 * Identifies Android's location provider of one name as the source of a location; equality,
 * hashing and text all come from that name.
 */
package com.sellaren.ips;

import java.util.Objects;

/**
 * Locations from Android's location provider of the given name.
 */
public final class AndroidLocationSource extends LocationSource {
    private final String providerName;

    public AndroidLocationSource(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderName() {
        return providerName;
    }

    @Override
    public boolean equals(Object other) {
        // Objects.equals lets two sources with null names count as equal.
        return other instanceof AndroidLocationSource && Objects.equals(providerName, ((AndroidLocationSource) other).providerName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(providerName);
    }

    @Override
    public String toString() {
        return "AndroidLocationSource(" + providerName + ")";
    }
}
