package com.sellaren.ips.internal.obfuscated;

/** A map model with a JsonAdapter. */
public interface JsonEntity {
}
