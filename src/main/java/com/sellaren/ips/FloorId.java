/*
 * Wraps a floor's string identifier so it compares, hashes and prints as that string, which lets
 * it serve as a map key or set element.
 */
package com.sellaren.ips;

import java.util.Objects;

/**
 * Names one floor of a map.
 */
public final class FloorId {
    private final String value;

    public FloorId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FloorId && Objects.equals(value, ((FloorId) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
