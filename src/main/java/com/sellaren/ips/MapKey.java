/*
 * Wraps a map's string key; two keys with the same string, or both null, are equal and hash alike,
 * and toString gives the bare string.
 */
package com.sellaren.ips;

import java.util.Objects;

/**
 * Names one map of the Sellaren back end.
 */
public final class MapKey {
    private final String value;

    public MapKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MapKey && Objects.equals(value, ((MapKey) other).value);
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
