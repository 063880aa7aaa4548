package com.sellaren.ips.internal.obfuscated

/**
 * A loaded network map: its links and nodes, and one geo reference per floor that places the
 * floor's metric frame on the globe. Unknown ids raise InvalidIdException.
 */
open class MapInfo(
    val floorInfo: FloorInfo,
    val nodes: Map<NodeId, Node>,
    val links: Map<LinkId, Link>,
    val geoRefsByFloorNr: Map<FloorNr, GeoReference>
) {
    val linkIds get() = links.keys

    fun getLink(linkId: LinkId) = links[linkId] ?: throw InvalidIdException("Unknown link " + linkId.value)

    fun getNode(nodeId: NodeId) = nodes[nodeId] ?: throw InvalidIdException("Unknown node " + nodeId.value)

    /** Projects the point onto its nearest link; with onFloor, only links touching its floor count. */
    fun xyfMetricPointToNetPos(xyf: Coordinate3D, onFloor: Boolean): NetPos {
        var nearest: NetPos? = null
        var nearestDistance = Double.MAX_VALUE
        for (link in links.values) {
            val a = link.startNode.position
            val b = link.endNode.position
            if (onFloor && a.floor != xyf.floor && b.floor != xyf.floor) continue
            val dx = b.x - a.x
            val dy = b.y - a.y
            val squared = dx * dx + dy * dy
            val t = if (squared == 0.0) 0.0 else (((xyf.x - a.x) * dx + (xyf.y - a.y) * dy) / squared).coerceIn(0.0, 1.0)
            val distance = Math.hypot(a.x + t * dx - xyf.x, a.y + t * dy - xyf.y)
            if (distance < nearestDistance) {
                nearestDistance = distance
                nearest = NetPos(link.linkId, t * link.length)
            }
        }
        return nearest ?: throw InvalidIdException("No link on floor " + xyf.floor.value)
    }

    fun netPosToXyzfMetricPoint(netPos: NetPos): XyfPoint {
        val link = getLink(netPos.linkId)
        val a = link.startNode.position
        val b = link.endNode.position
        val t = if (link.length == 0.0) 0.0 else netPos.offset / link.length
        val floor = if (t < 0.5) a.floor else b.floor
        return XyfPoint(Coordinate3D(a.x + t * (b.x - a.x), a.y + t * (b.y - a.y), floor), a.height + t * (b.height - a.height))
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
        /** Metres per degree of latitude on the WGS84 equator radius. */
        const val METERS_PER_DEGREE = 6378137.0 * Math.PI / 180.0
    }
}
