package com.sellaren.ips.internal.obfuscated

import com.sellaren.ips.FloorId
import com.sellaren.ips.LocationCoordinates

/** Converts between SDK coordinates and map coordinates; a floor id is the floor number as text. */
object LocationConverter {
    @JvmStatic
    fun toFloorNr(floorId: FloorId) = FloorNr(floorId.value.trim().toInt())

    @JvmStatic
    fun toSLCoordinate3D(coordinates: LocationCoordinates) =
        SLLocationSample(coordinates.latitude, coordinates.longitude, toFloorNr(coordinates.floorId!!))

    @JvmStatic
    fun toLocationCoordinates(sample: SLLocationSample) =
        LocationCoordinates(sample.latitude, sample.longitude, FloorId(sample.floorNr.value.toString()))
}
