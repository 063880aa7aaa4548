package com.sellaren.ips.internal.obfuscated

// The enum-valued settings' types. Each is stored under its key, the constant's name.

internal enum class PosSmootherMethod {
    LAMBDA_FILTER;

    val key get() = name

    companion object {
        fun fromKey(key: String) = valueOf(key)
    }
}

internal enum class RadioLikelihoodModelsType {
    GAUSS;

    val key get() = name

    companion object {
        fun fromKey(key: String) = valueOf(key)
    }
}

internal enum class RadioScanBufferMethod {
    TimeWindow;

    val key get() = name

    companion object {
        fun fromKey(key: String) = valueOf(key)
    }
}

internal enum class OutlierRejectionMethod {
    BASIC_REJECTION;

    val key get() = name

    companion object {
        fun fromKey(key: String) = valueOf(key)
    }
}

internal enum class RadioModelType {
    GAUSS;

    fun parsingName() = name

    companion object {
        fun fromParsingName(name: String) = valueOf(name)
    }
}

internal object RadioLikelihoodModelsSettings {
    /** A legacy reinit threshold, in signal units, as a multiple of the measurement's standard deviation. */
    fun convertReinitThreshold(legacyThreshold: Double, measurementVariance: Double) = legacyThreshold / Math.sqrt(measurementVariance)
}

/** The beacon regions monitored in the background. */
internal data class MonitoredRegionSet(val beaconRegions: List<BeaconRegion> = emptyList())

/** The beacon regions ranged while positioning. */
internal data class RangedRegionSet(val beaconRegions: List<BeaconRegion> = emptyList())

/** SoftDeadEndUpdateType.lookup called as a function. */
internal operator fun SoftDeadEndUpdateType.Lookup.invoke(value: String) = fromValue(value)

/** A polygon area (OcadSettings' calibrated area): its vertices, each [x, y]. */
data class PolygonGeometry(val vertices: List<List<Double>>)

/** The polygon mapper used when none is given: no polygon. */
internal object NullGeometryMapper : Function1<String, PolygonGeometry?> {
    override fun invoke(p: String): PolygonGeometry? = null
}
