package com.sellaren.ips.internal.obfuscated;

/** A location source as the data log records it. */
public interface LocationSource2 extends JsonRecord {
    LocationSourceKind getKind();
}
