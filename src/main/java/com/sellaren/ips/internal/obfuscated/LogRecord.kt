package com.sellaren.ips.internal.obfuscated

/**
 * One entry of the data log: its type and its JSON fields.
 */
interface LogRecord {
    val type: MeasurementType

    @Throws(java.io.IOException::class)
    fun write(writer: JsonWriter)
}
