/*
 * Finds routes from network nodes to one fixed end point. The constructor builds a NetworkGraph,
 * adds the end point and its projection onto the nearest link into the graph's own maps, and then
 * builds a ShortestPathSolver aimed at the end-point vertex. getRoute asks that solver for a path
 * from a node's vertex and converts the path to positions. The solver is built once, so routes for
 * several start nodes share its search state.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public final class RouteFinder {
    private MapInfo networkMap;
    private XyfPoint endPoint;
    private LinkWeightCalculator linkWeightCalculator;
    private NetworkGraph linkGraph;
    /**
     * After construction these three maps are the NetworkGraph's own maps, not copies, so the
     * extra end vertices and edges land in the graph too.
     */
    private Map<VertexId, Vertex> vertices;
    private Map<EdgeId, Edge> edges;
    private Map<NodeId, VertexId> vertexByNodeId;
    private ShortestPathSolver shortestPaths;
    private Vertex endVertex;
    /**
     * Both are set by addExtraEndVertexEdges: the link nearest the end point, and the end point
     * projected onto that link.
     */
    public LinkId closestLinkToEndLocation;
    public XyfPoint projectedEndPoint;

    public final LinkId getClosestLinkToEndLocation() {
        return this.closestLinkToEndLocation;
    }

    public final Route getRoute(NodeId startNodeId) {
        // Returns null for a node without a vertex, for a node with no path, or when any vertex on
        // the path lacks a position; otherwise the points run from the start node to the end
        // point.
        VertexId startVertexId = this.vertexByNodeId.get(startNodeId);
        Route route = null;
        if (startVertexId != null) {
            Path2 path = this.shortestPaths.getPath(startVertexId);
            if (path != null) {
                List<XyfPoint> xyfpoints = new ArrayList<>();
                for (VertexId vertexId : path.getVertices()) {
                    Vertex vertex = this.vertices.get(vertexId);
                    if (vertex != null) {
                        XyfPoint dataPoint = vertex.getPosition();
                        if (dataPoint != null) {
                            xyfpoints.add(dataPoint);
                            continue;
                        }
                    }
                    // a vertex without a position makes the whole route unusable
                    return null;
                }
                route = new Route(xyfpoints, path.getCost());
            }
        }
        return route;
    }

    public final XyfPoint getProjectedEndPoint() {
        return this.projectedEndPoint;
    }

    public final XyfPoint getEndPoint() {
        return this.endPoint;
    }

    private final void addExtraEndVertexEdges(XyfPoint endPoint) throws InvalidIdException {
        // The NetPos gives the nearest link and the offset along it; the offset later weighs the
        // edge from the link's start node, and the length minus the offset weighs the edge from
        // its end node.
        NetPos projectedEndLocation = this.networkMap.xyfMetricPointToNetPos(endPoint.getXyf(), true);
        Link link = this.networkMap.getLink(projectedEndLocation.getLinkId());
        this.closestLinkToEndLocation = link.getLinkId();
        this.projectedEndPoint = this.networkMap.netPosToXyzfMetricPoint(projectedEndLocation);

        // Fixed ids are used: ExtraEndVertex0 for the end point and ExtraEndVertex1 for its
        // projection, and likewise ExtraEndEdge0 to ExtraEndEdge2 for the edges.
        VertexId endVertexId = new VertexId("ExtraEndVertex" + 0);
        Vertex endVertex = this.endVertex = new Vertex(endVertexId, endPoint);
        this.vertices.put(endVertex.getVertexId(), this.endVertex);

        VertexId projectedVertexId = new VertexId("ExtraEndVertex" + 1);
        Vertex projectedVertex = new Vertex(projectedVertexId, this.projectedEndPoint);
        this.vertices.put(projectedVertex.getVertexId(), projectedVertex);

        // edge from the point projected onto the link to the actual end point
        double dx = endPoint.getX() - this.projectedEndPoint.getX();
        double dy = endPoint.getY() - this.projectedEndPoint.getY();
        // Only x and y enter the distance: an end point at (3, 4) projected to (0, 0) gives 5,
        // which is then weighed with the link's width and type.
        double distance = Math.sqrt(dx * dx + dy * dy);
        Edge endEdge = new Edge(new EdgeId("ExtraEndEdge" + 0), projectedVertex.getVertexId(), this.endVertex.getVertexId(),
                this.linkWeightCalculator.calculateWeight(distance, link.getWidth(), link.getType()));
        this.edges.put(endEdge.getEdgeId(), endEdge);

        VertexId startNodeVertexId = this.vertexByNodeId.get(link.getStartNode().getNodeId());
        // Both node edges point into the projected vertex, because routes only need to reach the
        // end point. For a link of length 10 and offset 4, the start-node edge uses 4 and the
        // end-node edge uses 6.
        if (startNodeVertexId != null) {
            double offset = projectedEndLocation.getOffset();
            Edge startNodeEdge = new Edge(new EdgeId("ExtraEndEdge" + 1), startNodeVertexId, projectedVertex.getVertexId(),
                    this.linkWeightCalculator.calculateWeight(offset, link.getWidth(), link.getType()));
            this.edges.put(startNodeEdge.getEdgeId(), startNodeEdge);
            // escalators can only be entered from their start node
            if (link.getType() != LinkType.ESCALATOR) {
                VertexId endNodeVertexId = this.vertexByNodeId.get(link.getEndNode().getNodeId());
                if (endNodeVertexId != null) {
                    double remainingLength = link.getLength() - projectedEndLocation.getOffset();
                    Edge endNodeEdge = new Edge(new EdgeId("ExtraEndEdge" + 2), endNodeVertexId, projectedVertex.getVertexId(),
                            this.linkWeightCalculator.calculateWeight(remainingLength, link.getWidth(), link.getType()));
                    this.edges.put(endNodeEdge.getEdgeId(), endNodeEdge);
                }
            }
        }
    }

    public RouteFinder(MapInfo networkMap, XyfPoint endPoint, LinkWeightCalculator linkWeightCalculator) throws InvalidIdException {
        this.networkMap = networkMap;
        this.endPoint = endPoint;
        this.linkWeightCalculator = linkWeightCalculator;
        this.linkGraph = new NetworkGraph(networkMap, linkWeightCalculator);
        this.vertices = new LinkedHashMap<>();
        this.edges = new LinkedHashMap<>();
        this.vertexByNodeId = new LinkedHashMap<>();
        this.vertices = this.linkGraph.getVertices();
        this.edges = this.linkGraph.getEdges();
        this.vertexByNodeId = this.linkGraph.getStartVertexByNodeId();
        // Must run before the edge list is copied and before endVertex is read, since both depend
        // on what it adds.
        this.addExtraEndVertexEdges(this.endPoint);
        // The solver receives a snapshot list, so edges added to the maps afterwards would not be
        // searched.
        List<Edge> edgeList = CollectionsKt.toList(this.edges.values());
        VertexId endVertexId = this.endVertex.getVertexId();
        // mask 12: default runCalculationImmediately and maxCost
        this.shortestPaths = new ShortestPathSolver(edgeList, endVertexId, false, 0.0, 12, null);
    }
}
