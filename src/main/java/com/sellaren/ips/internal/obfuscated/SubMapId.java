/*
 * Wraps sub-map id text. Equality, hash and toString all use that text, so ids with equal text act
 * as one map key.
 */
package com.sellaren.ips.internal.obfuscated;

public final class SubMapId {
    private final String value;

    public SubMapId(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SubMapId && ((SubMapId) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        // The text must be non-null, because this line dereferences it.
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
