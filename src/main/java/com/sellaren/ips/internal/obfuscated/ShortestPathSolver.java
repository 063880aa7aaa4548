/*
 * Computes shortest paths from many start vertices to one destination by running Dijkstra's
 * algorithm backwards over the edges. The constructor seeds the destination at distance 0 and
 * groups the edges by the vertex they lead to. getPath then extends the search only until the
 * requested start vertex is settled, and follows predecessors toward the destination. Distances,
 * predecessors, the settled set and the frontier persist between calls, so later requests resume
 * the same search instead of starting over.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShortestPathSolver {
    /**
     * Upper bound on path cost; a relaxed distance above it is not recorded, so vertices farther
     * away stay unreached.
     */
    private final double maxCost;
    private final Set<String> settledVertices;
    private final Set<String> frontier;
    /**
     * Maps each vertex key to the next vertex on its path toward the destination; the destination
     * itself never gets an entry.
     */
    private final Map<String, String> predecessors;
    private final Map<String, Double> distances;
    private final Map<String, List<Edge>> outgoingEdges;

    public final Path2 getPath(VertexId startVertex) {
        if (!this.settledVertices.contains(startVertex.getValue())) {
            this.runDijkstra(startVertex);
        }

        if (!this.settledVertices.contains(startVertex.getValue())) {
            return null;
        }
        List<VertexId> vertices = new ArrayList<>();
        String key = startVertex.getValue();
        // A start vertex without a predecessor, which includes the destination itself, gives no
        // path.
        if (this.predecessors.get(key) == null) {
            return null;
        }
        // follow the predecessors from the start vertex to the destination
        VertexId vertexId = new VertexId(key);
        while (true) {
            vertices.add(vertexId);
            if (this.predecessors.get(key) == null) {
                break;
            }
            key = this.predecessors.get(key);
            vertexId = new VertexId(key);
        }
        Double distance = this.distances.get(startVertex.getValue());
        if (distance != null) {
            return new Path2(vertices, distance);
        }
        return null;
    }

    private final String selectClosestVertex(Set<String> candidates) {
        String minimum = null;
        for (String candidate : candidates) {
            // Linear scan over the frontier; the strict comparison keeps the earliest inserted
            // vertex when distances tie.
            if (minimum == null || this.distanceTo(candidate) < this.distanceTo(minimum)) {
                minimum = candidate;
            }
        }
        return minimum;
    }

    private final void relaxEdges(String predecessor) {
        for (Edge edge : this.getUnsettledOutgoingEdges(predecessor)) {
            // Edges are grouped by their end vertex, so the neighbour being updated is the edge's
            // start vertex. With the settled vertex at distance 3 and an edge of weight 2, the
            // start vertex drops to 5 if 5 is lower than its current distance and within maxCost.
            String outgoingKey = edge.getStartVertex().getValue();
            double predecessorDistance = this.distanceTo(predecessor);
            double targetDistance = this.distanceTo(outgoingKey);
            double newDistance = predecessorDistance + edge.getWeight();
            if (targetDistance > newDistance && newDistance <= this.maxCost) {
                this.distances.put(outgoingKey, newDistance);
                this.predecessors.put(outgoingKey, predecessor);
                // The frontier is a set, so adding a vertex already in it changes nothing and each
                // vertex appears once.
                this.frontier.add(outgoingKey);
            }
        }
    }

    private final List<Edge> getUnsettledOutgoingEdges(String predecessor) {
        List<Edge> unsettledEdges = new ArrayList<>();
        List<Edge> edges = this.outgoingEdges.get(predecessor);
        if (edges != null) {
            for (Edge edge : edges) {
                if (!this.isSettled(edge.getStartVertex().getValue())) {
                    unsettledEdges.add(edge);
                }
            }
        }
        return unsettledEdges;
    }

    private final void runDijkstra(VertexId endVertexId) {
        // Stops early once the given vertex is settled; with null it runs until the frontier is
        // empty.
        while (this.frontier.size() > 0) {
            String closestVertex = this.selectClosestVertex(this.frontier);
            this.settledVertices.add(closestVertex);
            this.frontier.remove(closestVertex);
            this.relaxEdges(closestVertex);
            if (endVertexId != null && this.settledVertices.contains(endVertexId.getValue())) {
                break;
            }
        }
    }

    private final boolean isSettled(String key) {
        return this.settledVertices.contains(key);
    }

    private final double distanceTo(String key) {
        Double d = this.distances.get(key);
        // Vertices with no distance count as Double.MAX_VALUE away, and negative stored distances
        // are clamped to 0.
        return d == null ? Double.MAX_VALUE : Math.max(0.0, d.doubleValue());
    }

    public ShortestPathSolver(List<Edge> edges, VertexId destination, boolean runCalculationImmediately, double maxCost) {
        this.maxCost = maxCost;
        this.settledVertices = new LinkedHashSet<>();
        this.frontier = new LinkedHashSet<>();
        this.predecessors = new LinkedHashMap<>();
        this.distances = new LinkedHashMap<>();
        this.outgoingEdges = new LinkedHashMap<>();
        this.distances.put(destination.getValue(), 0.0);
        this.frontier.add(destination.getValue());
        // the search runs backwards from the destination, so edges are grouped by the vertex they lead to
        for (Edge edge : edges) {
            List<Edge> edgeList = this.outgoingEdges.get(edge.getEndVertex().getValue());
            if (edgeList == null) {
                edgeList = new ArrayList<>();
            }
            edgeList.add(edge);
            this.outgoingEdges.put(edge.getEndVertex().getValue(), edgeList);
        }

        if (runCalculationImmediately) {
            this.runDijkstra((VertexId) null);
        }
    }

    // default arguments: mask bit 4 leaves out runCalculationImmediately, bit 8 leaves out maxCost
    public ShortestPathSolver(List edges, VertexId destination, boolean runCalculationImmediately, double maxCost, int mask,
            DefaultConstructorMarker marker) {
        // Bit 4 forces runCalculationImmediately to false and bit 8 forces maxCost to positive
        // infinity, whatever values were passed.
        this(edges, destination, (mask & 4) != 0 ? false : runCalculationImmediately,
                (mask & 8) != 0 ? Double.POSITIVE_INFINITY : maxCost);
    }
}
