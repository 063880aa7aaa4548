/*
 * Wraps a string id so that links compare and hash by it. The value must not be null, because
 * equals and hashCode call methods on it.
 */
package com.sellaren.ips.internal.obfuscated;

public final class LinkId {
    private final String value;

    public LinkId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LinkId && ((LinkId) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
