package com.sellaren.ips.internal.obfuscated

// The network map that wayfinding routes over: nodes joined by links, on floors placed on the globe
// by one geo reference each. Positions are metric (x east, y north) per floor.

data class NodeId(val value: String)
data class LinkId(val value: String)
data class FloorNr(val value: Int)
data class VertexId(val value: String)
data class EdgeId(val value: String)

class Vertex(val vertexId: VertexId, val position: XyfPoint)
class Edge(val edgeId: EdgeId, val startVertex: VertexId, val endVertex: VertexId, val weight: Double)
class Path2(val vertices: List<VertexId>, val cost: Double)
class Route(val points: List<XyfPoint>, val cost: Double)
class SimplifiedPath(val points: List<XyfPoint>)

data class Point3D(val x: Double, val y: Double, val z: Double) {
    fun distanceTo(other: Point3D) = Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z))
}

data class Coordinate3D(val x: Double, val y: Double, val floor: FloorNr)

/** A metric point on a floor, at a height above that floor. */
class XyfPoint(val xyf: Coordinate3D, val height: Double) {
    val x get() = xyf.x
    val y get() = xyf.y
    val floor get() = xyf.floor
    val position get() = Point3D(x, y, height)
}

/** A place on a link, offset metres from its start node. */
class NetPos(val linkId: LinkId, val offset: Double)

class Node(val nodeId: NodeId, val position: XyfPoint)

enum class LinkType {
    NORMAL, STAIRS, ELEVATOR, ESCALATOR;

    /** Links between floors are walked end to end, never between two points on them. */
    fun blocksDirectPath() = this != NORMAL
}

class Link(val linkId: LinkId, val startNode: Node, val endNode: Node, val type: LinkType, val width: Double?) {
    @JvmField var blocked = false
    val length get() = startNode.position.position.distanceTo(endNode.position.position)
}

/** Wayfinding weighs a stretch of link by its length. */
class LinkWeightCalculator {
    fun calculateWeight(link: Link) = calculateWeight(link.length, link.width, link.type)
    fun calculateWeight(distance: Double, width: Double?, type: LinkType) = distance
}

class FloorInfo(val name: String)

/** The point of a floor's metric origin. */
class GeoReference(val latitude: Double, val longitude: Double)

class SLLocationSample(val latitude: Double, val longitude: Double, val floorNr: FloorNr)
