package com.sellaren.ips.internal.obfuscated;

/** The Java side's Unit value (kotlin.Unit's role): the one result of callbacks that return nothing. */
public final class KotlinUnit {
    public static final KotlinUnit INSTANCE = new KotlinUnit();

    private KotlinUnit() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
