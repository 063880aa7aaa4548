package com.sellaren.ips.internal.obfuscated

/**
 * Use to indicate that a particular log record is unknown or not yet known/implemented.
 */
internal class UnknownLogRecord : LogRecord {
    /**
     * Every instance has the same type, which validation compares against the declared type.
     */
    override val type: MeasurementType = MeasurementType.UNKNOWN

    /**
     * Contributes no fields to the written data.
     */
    override fun write(writer: JsonWriter) {}

    /**
     * Since type is constant, any two instances are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UnknownLogRecord

        return type == other.type
    }

    override fun hashCode() = type.hashCode()
}
