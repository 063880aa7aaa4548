package com.sellaren.ips.internal.obfuscated;

/** The records that mark the start and end of a data log. */
public interface LogTimeRecord extends TypedMeasurement {
}
