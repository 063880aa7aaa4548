package com.sellaren.ips.internal.obfuscated;

/**
 * A network node: a junction or end of links.
 */
public final class Node {
    private final String id;
    private final Point3D point;

    public Node(String id, Point3D point) {
        this.id = id;
        this.point = point;
    }

    public String getId() {
        return id;
    }

    public NodeId getNodeId() {
        return new NodeId(id);
    }

    /** The point as wayfinding places it: on the floor its z numbers. */
    public XyfPoint getPosition() {
        return new XyfPoint(new Coordinate3D(point.getX(), point.getY(), new FloorNr((int) point.getZ())), 0.0);
    }

    public Point3D getPoint() {
        return point;
    }
}
