package com.sellaren.ips.internal.obfuscated

/**
 * A loaded network map as wayfinding reads it: the network, its name as floor info, and one geo
 * reference per floor that places the floor's metric frame on the globe. Unknown ids raise
 * InvalidIdException.
 */
open class MapInfo(val networkMap: NetworkMap, val geoRefsByFloorNr: Map<FloorNr, GeoReference>) {
    val floorInfo get() = FloorInfo(networkMap.mapName)
    val linkIds: List<LinkId> get() = networkMap.linkIds

    fun getLink(linkId: LinkId): Link = networkMap.getLink(linkId) ?: throw InvalidIdException("Unknown link " + linkId.value)

    fun getNode(nodeId: NodeId): Node = networkMap.getNode(nodeId.value) ?: throw InvalidIdException("Unknown node " + nodeId.value)

    /** Projects the point onto the nearest link of its floor. */
    fun xyfMetricPointToNetPos(xyf: Coordinate3D, onFloor: Boolean): NetPos =
        networkMap.getNetPos(Point3D(xyf.x, xyf.y, xyf.floor.value.toDouble())) ?: throw InvalidIdException("No link on floor " + xyf.floor.value)

    fun netPosToXyzfMetricPoint(netPos: NetPos): XyfPoint {
        val point = netPos.point
        return XyfPoint(Coordinate3D(point.x, point.y, FloorNr(point.z.toInt())), 0.0)
    }

    fun slCoordinate3DToMetricPoint(coordinate: SLLocationSample): Coordinate3D {
        val ref = geoReference(coordinate.floorNr)
        return Coordinate3D(
            (coordinate.longitude - ref.longitude) * METERS_PER_DEGREE * Math.cos(Math.toRadians(ref.latitude)),
            (coordinate.latitude - ref.latitude) * METERS_PER_DEGREE,
            coordinate.floorNr
        )
    }

    fun xyfToSLCoordinate3D(xyf: Coordinate3D): SLLocationSample {
        val ref = geoReference(xyf.floor)
        return SLLocationSample(
            ref.latitude + xyf.y / METERS_PER_DEGREE,
            ref.longitude + xyf.x / (METERS_PER_DEGREE * Math.cos(Math.toRadians(ref.latitude))),
            xyf.floor
        )
    }

    private fun geoReference(floor: FloorNr) = geoRefsByFloorNr[floor] ?: throw InvalidIdException("Unknown floor " + floor.value)

    companion object {
        /** Metres per degree of latitude, as BaseLocation reckons them. */
        const val METERS_PER_DEGREE = 111320.0
    }
}
