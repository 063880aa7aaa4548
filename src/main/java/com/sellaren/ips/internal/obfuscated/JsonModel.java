package com.sellaren.ips.internal.obfuscated;

/** A value with a JsonAdapter (beacon ids, regions). */
public interface JsonModel {
}
