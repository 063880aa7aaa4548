package com.sellaren.ips.internal.obfuscated;

/**
 * A position on the network: a link, the distance from its start node and the sideways
 * distance from its centre line (positive to the right when walking from start to end).
 */
public final class NetPos {
    private final Link link;
    private final double offset;
    private final double lateral;

    public NetPos(Link link, double offset, double lateral) {
        this.link = link;
        this.offset = offset;
        this.lateral = lateral;
    }

    public LinkId getLinkId() {
        return link.getId();
    }

    public Link getLink() {
        return link;
    }

    public double getOffset() {
        return offset;
    }

    public double getLateral() {
        return lateral;
    }

    public Point3D getPoint() {
        Point3D centre = link.pointAt(offset);
        double heading = link.getHeading();
        return new Point3D(centre.getX() + lateral * Math.cos(heading), centre.getY() - lateral * Math.sin(heading), centre.getZ());
    }
}
