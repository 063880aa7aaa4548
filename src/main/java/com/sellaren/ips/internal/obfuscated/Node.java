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

    public Point3D getPoint() {
        return point;
    }
}
