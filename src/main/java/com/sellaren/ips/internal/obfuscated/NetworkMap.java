/*
 * Holds a building's walkable network as nodes, links and floors, filled through the
 * package-private add methods, and answers the spatial queries of the particle filter. Links are
 * also indexed under both end node ids so a node's link count can be read. The insertion-ordered
 * maps keep link and floor iteration stable. getNetPositions seeds particles along open links, and
 * getNetPos snaps a point to its floor's nearest link.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The walkable network of a building: nodes joined by straight links, per floor.
 */
public final class NetworkMap implements MapBuilding {
    /**
     * Spacing in metres of the positions that seed the particle set.
     */
    private static final double GRID_SPACING = 1.0;
    private final String mapName;
    private final String mapVersion;
    private final boolean calibrationMap;
    private final Map<String, Node> nodes = new LinkedHashMap<>();
    private final Map<LinkId, Link> links = new LinkedHashMap<>();
    private final Map<String, List<Link>> linksByNode = new LinkedHashMap<>();
    private final Map<Integer, BaseLocation> floorOrigins = new LinkedHashMap<>();
    private final Map<Integer, String> floorNames = new LinkedHashMap<>();

    public NetworkMap(String mapName, String mapVersion, boolean calibrationMap) {
        this.mapName = mapName;
        this.mapVersion = mapVersion;
        this.calibrationMap = calibrationMap;
    }

    /**
     * Floor numbers are keys. Adding a floor again replaces its origin and name but keeps its
     * place, so the first floor added stays first for getBaseLocation.
     */
    void addFloor(int floorNr, BaseLocation origin, String name) {
        floorOrigins.put(floorNr, origin);
        floorNames.put(floorNr, name);
    }

    void addNode(Node node) {
        nodes.put(node.getId(), node);
    }

    /**
     * Re-adding a link id replaces it in links but appends it again to its nodes' lists, which
     * raises their link count.
     */
    void addLink(Link link) {
        links.put(link.getId(), link);
        for (Node node : new Node[]{link.getStartNode(), link.getEndNode()}) {
            List<Link> list = linksByNode.get(node.getId());
            if (list == null) {
                list = new ArrayList<>();
                linksByNode.put(node.getId(), list);
            }
            list.add(link);
        }
    }

    public String getMapName() {
        return mapName;
    }

    public String getMapVersion() {
        return mapVersion;
    }

    /**
     * The origin of the first floor.
     */
    @Override
    public BaseLocation getBaseLocation() {
        // Throws NoSuchElementException when no floor has been added.
        return floorOrigins.values().iterator().next();
    }

    public BaseLocation getBaseLocation(int floorNr) {
        return floorOrigins.get(floorNr);
    }

    @Override
    public NetworkMap getMapInfo() {
        return this;
    }

    public boolean isCalibrationMap() {
        return calibrationMap;
    }

    public Link getLink(LinkId linkId) {
        return links.get(linkId);
    }

    public List<LinkId> getLinkIds() {
        return new ArrayList<>(links.keySet());
    }

    public Node getNode(String nodeId) {
        return nodes.get(nodeId);
    }

    public List<Link> getLinksAt(Node node) {
        List<Link> list = linksByNode.get(node.getId());
        // A node without links gets a fresh empty list, so callers can take size() without a null
        // check; otherwise the stored list itself is returned.
        return list != null ? list : new ArrayList<Link>();
    }

    public String getFloorId(int floorNr) {
        return String.valueOf(floorNr);
    }

    public String getFloorName(int floorNr) {
        return floorNames.get(floorNr);
    }

    /**
     * Positions every GRID_SPACING metres along each link that is not blocked.
     */
    public List<NetPos> getNetPositions() {
        List<NetPos> positions = new ArrayList<>();
        for (Link link : links.values()) {
            if (link.blocked) {
                continue;
            }
            // Steps from 0 up to and including the length. A 2.5 m link gives offsets 0, 1 and 2;
            // a 3 m link gives 0 to 3. Every position lies on the centre line.
            for (double offset = 0.0; offset <= link.getLength(); offset += GRID_SPACING) {
                positions.add(new NetPos(link, offset, 0.0));
            }
        }
        return positions;
    }

    /**
     * Distance along its link from the position to a dead end (a node with no other link), or null
     * when no dead end is nearer than maxDistance.
     */
    public Double distanceToSoftDeadEnd(NetPos netPos, double maxDistance) {
        Link link = netPos.getLink();
        Double nearest = null;
        // A node with only this link is a dead end. Example: a 10 m link with dead ends at both
        // nodes, offset 2 and max 3 gives 2, because toEnd is 8, which is not under 3.
        if (getLinksAt(link.getStartNode()).size() == 1 && netPos.getOffset() < maxDistance) {
            nearest = netPos.getOffset();
        }
        double toEnd = link.getLength() - netPos.getOffset();
        if (getLinksAt(link.getEndNode()).size() == 1 && toEnd < maxDistance && (nearest == null || toEnd < nearest)) {
            nearest = toEnd;
        }
        return nearest;
    }

    /**
     * The position on the nearest link of the point's floor.
     */
    public NetPos getNetPos(Point3D point) {
        Link best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Link link : links.values()) {
            // Only links whose start node z equals the point's z exactly are considered; with
            // none, the result is null.
            if (link.getStartNode().getPoint().getZ() != point.getZ()) {
                continue;
            }
            double distance = link.distanceTo(point);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = link;
            }
        }
        // The lateral offset is reset to zero, so the result lies on the centre line at the
        // projected offset.
        return best == null ? null : new NetPos(best, best.project(point), 0.0);
    }
}
