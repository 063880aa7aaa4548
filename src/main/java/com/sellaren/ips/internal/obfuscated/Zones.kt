package com.sellaren.ips.internal.obfuscated

// Zone detection model: zones served per map by the zone back end, and what fetching them yields.

data class ZoneId(val value: String)

/** A zone: a polygon of latitude/longitude corners on the floor named floorName (any floor if null). */
class ZoneData(val id: ZoneId, val name: String, val floorName: String?, val latitudes: List<Double>, val longitudes: List<Double>)

enum class ZoneState { INSIDE, OUTSIDE, UNDECIDED }

enum class FailureType { MISSING_INTERNET_CONNECTION, FAILED_SERVER_COMMUNICATION }

/** The outcome of fetching zones: the value, or the error that kept it from coming. */
sealed class ZoneResult<out E, out V> {
    class Success<out V>(val value: V) : ZoneResult<Nothing, V>()
    class Error<out E>(val error: E) : ZoneResult<E, Nothing>()

    val isSuccess get() = this is Success
}

/** Which zones a location is inside, outside or undecided about. */
class ZoneDetectionResult(val insideZones: Set<ZoneData>, val outsideZones: Set<ZoneData>, val undecidedZones: Set<ZoneData>)

interface GeometryHandler {
    fun fetchZones(mapId: String): ZoneResult<FailureType, Map<ZoneId, ZoneData>>
}
