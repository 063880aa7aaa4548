package com.sellaren.ips.internal.obfuscated

// What wayfinding routes with: node and floor ids, metric points on floors, and the graph that is
// built from a network map's links.

data class NodeId(val value: String)
data class FloorNr(val value: Int)
data class VertexId(val value: String)
data class EdgeId(val value: String)

class Vertex(val vertexId: VertexId, val position: XyfPoint)
class Edge(val edgeId: EdgeId, val startVertex: VertexId, val endVertex: VertexId, val weight: Double)
class Path2(val vertices: List<VertexId>, val cost: Double)
class Route(val points: List<XyfPoint>, val cost: Double)
class SimplifiedPath(val points: List<XyfPoint>)

data class Coordinate3D(val x: Double, val y: Double, val floor: FloorNr)

/** A metric point on a floor, at a height above that floor. */
class XyfPoint(val xyf: Coordinate3D, val height: Double) {
    val x get() = xyf.x
    val y get() = xyf.y
    val floor get() = xyf.floor
    val position get() = Point3D(x, y, floor.value.toDouble())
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
