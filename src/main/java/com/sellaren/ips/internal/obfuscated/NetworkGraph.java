/*
 * Turns the links of a map into a weighted directed graph, built once in the constructor. Each
 * node at a link end becomes one vertex, and each link becomes one or two edges. The three maps
 * are handed out live, not copied, so RouteFinder adds its own vertices and edges straight into
 * them. Insertion-ordered maps keep iteration in link order.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NetworkGraph {
    private MapInfo networkMap;
    private LinkWeightCalculator linkWeightCalculator;
    private final Map<VertexId, Vertex> vertices;
    private final Map<EdgeId, Edge> edges;
    /**
     * Despite its name, it receives both the start node and the end node of every link, mapping
     * each node id to the vertex made for it.
     */
    private final Map<NodeId, VertexId> startVertexByNodeId;

    public final Map<VertexId, Vertex> getVertices() {
        return vertices;
    }

    public final Map<EdgeId, Edge> getEdges() {
        return edges;
    }

    public final Map<NodeId, VertexId> getStartVertexByNodeId() {
        return startVertexByNodeId;
    }

    private final void buildGraph() throws InvalidIdException {
        for (LinkId linkId : this.networkMap.getLinkIds()) {
            Link link = this.networkMap.getLink(linkId);
            // Vertex ids come from the node id alone, so a node shared by several links gets one
            // vertex; the null check keeps the first one made.
            VertexId startVertexId = new VertexId("Vertex" + link.getStartNode().getNodeId().getValue());
            if (this.vertices.get(startVertexId) == null) {
                Vertex startVertex = new Vertex(startVertexId, link.getStartNode().getPosition());
                this.vertices.put(startVertexId, startVertex);
                this.startVertexByNodeId.put(link.getStartNode().getNodeId(), startVertexId);
            }

            VertexId endVertexId = new VertexId("Vertex" + link.getEndNode().getNodeId().getValue());
            if (this.vertices.get(endVertexId) == null) {
                Vertex endVertex = new Vertex(endVertexId, link.getEndNode().getPosition());
                this.vertices.put(endVertexId, endVertex);
                this.startVertexByNodeId.put(link.getEndNode().getNodeId(), endVertexId);
            }

            double weight = this.linkWeightCalculator.calculateWeight(link);
            // Suffix A marks the start-to-end edge and B the reverse one, and both carry the same
            // weight; for a link id value of 7 the ids are Edge7A and Edge7B.
            EdgeId startEdgeId = new EdgeId("Edge" + link.getLinkId().getValue() + "A");
            this.edges.put(startEdgeId, new Edge(startEdgeId, startVertexId, endVertexId, weight));
            // escalators get no edge in the reverse direction
            if (link.getType() != LinkType.ESCALATOR) {
                EdgeId endEdgeId = new EdgeId("Edge" + link.getLinkId().getValue() + "B");
                this.edges.put(endEdgeId, new Edge(endEdgeId, endVertexId, startVertexId, weight));
            }
        }
    }

    public NetworkGraph(MapInfo networkMap, LinkWeightCalculator linkWeightCalculator) throws InvalidIdException {
        this.networkMap = networkMap;
        this.linkWeightCalculator = linkWeightCalculator;
        this.vertices = new LinkedHashMap<>();
        this.edges = new LinkedHashMap<>();
        this.startVertexByNodeId = new LinkedHashMap<>();
        // Must run last, after the three maps exist, because buildGraph fills them.
        this.buildGraph();
    }
}
