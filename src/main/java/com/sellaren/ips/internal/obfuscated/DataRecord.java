package com.sellaren.ips.internal.obfuscated;

/** A record of the data log file (LogRecordWrapper). */
public interface DataRecord {
}
