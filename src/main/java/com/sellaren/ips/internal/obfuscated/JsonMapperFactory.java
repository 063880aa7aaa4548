package com.sellaren.ips.internal.obfuscated;

/** Makes the JSON codecs' object mapper. */
public final class JsonMapperFactory {
    public static ef_2 create() {
        return new ef_2();
    }
}
