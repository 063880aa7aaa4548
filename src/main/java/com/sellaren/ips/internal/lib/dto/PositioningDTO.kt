package com.sellaren.ips.internal.lib.dto

/** The position a device session reports: from the IPS on a map, or from the device's own location. */
sealed class PositioningDTO {
    abstract val time: Long

    class IPSPosition(val mapKey: String, override val time: Long) : PositioningDTO()

    class NativePosition(val provider: String, override val time: Long) : PositioningDTO()

    /** The same kind on the same map or provider; the time does not count. */
    fun isSamePosition(other: PositioningDTO?): Boolean = when (this) {
        is IPSPosition -> other is IPSPosition && other.mapKey == mapKey
        is NativePosition -> other is NativePosition && other.provider == provider
    }
}
