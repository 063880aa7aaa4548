/*
 * Derives a segment's geometry from its two node points: its length, its heading, the point at a
 * distance along it and the offset nearest a given point. pointAt and project both clamp to the
 * ends and map a zero-length link to its start.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * A walkable straight segment of the network, from its start node to its end node.
 */
public final class Link {
    private final LinkId id;
    private final Node startNode;
    private final Node endNode;
    private final Double width;
    private final LinkType type;
    public final boolean blocked;

    public Link(LinkId id, Node startNode, Node endNode, Double width, LinkType type, boolean blocked) {
        this.id = id;
        this.startNode = startNode;
        this.endNode = endNode;
        this.width = width;
        this.type = type;
        this.blocked = blocked;
    }

    public LinkId getId() {
        return id;
    }

    public LinkId getLinkId() {
        return id;
    }

    public Node getStartNode() {
        return startNode;
    }

    public Node getEndNode() {
        return endNode;
    }

    public Double getWidth() {
        return width;
    }

    public LinkType getType() {
        return type;
    }

    public double getLength() {
        return startNode.getPoint().distanceTo(endNode.getPoint());
    }

    /**
     * Direction from start to end node, in radians clockwise from north.
     */
    public double getHeading() {
        Point3D a = startNode.getPoint();
        Point3D b = endNode.getPoint();
        // atan2 takes dx before dy, so zero points along +y. Example: start (0,0) and end (1,0)
        // give atan2(1, 0) = π/2.
        return MathUtil.normalizeAngle(Math.atan2(b.getX() - a.getX(), b.getY() - a.getY()));
    }

    public Point3D pointAt(double offset) {
        Point3D a = startNode.getPoint();
        Point3D b = endNode.getPoint();
        double length = getLength();
        // Example: a length of 10 and an offset of 15 give t = 1, which is the end node; z stays
        // the start node's.
        double t = length == 0.0 ? 0.0 : MathUtil.clamp(offset / length, 0.0, 1.0);
        return new Point3D(a.getX() + t * (b.getX() - a.getX()), a.getY() + t * (b.getY() - a.getY()), a.getZ());
    }

    /**
     * Offset along the link of the point's projection onto it.
     */
    public double project(Point3D point) {
        Point3D a = startNode.getPoint();
        Point3D b = endNode.getPoint();
        double dx = b.getX() - a.getX();
        double dy = b.getY() - a.getY();
        double length = getLength();
        if (length == 0.0) {
            return 0.0;
        }
        // Divides the dot product by the squared length. Example: start (0,0), end (10,0) and
        // point (4,3) give t = 0.4 and an offset of 4.
        double t = ((point.getX() - a.getX()) * dx + (point.getY() - a.getY()) * dy) / (length * length);
        return MathUtil.clamp(t, 0.0, 1.0) * length;
    }

    public double distanceTo(Point3D point) {
        // Measures to the nearest point on the segment, so for a point beyond an end the distance
        // is taken to that end.
        return pointAt(project(point)).distanceTo(point);
    }
}
