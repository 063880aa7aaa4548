/*
 * Moves a particle along the link network for one step. The step splits into a part along the
 * link, which shifts the offset, and a part across it, which shifts the lateral position within
 * half the link width. If the offset leaves the link, the remaining distance carries onto the link
 * chosen at the crossed node, on its centre line. If no link is chosen, onDeadEnd places the
 * particle at that node. Subclasses change the choice through chooseNext and the dead-end
 * placement through onDeadEnd.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import java.util.Random;

/**
 * Moves along the particle's link by the part of the step in the link's direction, and sideways
 * within the link's width. Past a node it goes on along the link whose direction fits the heading
 * best; at a dead end it stops.
 */
public class HeadingDependentSim implements HeadingSimulator {
    private final NetworkMap networkMap;
    protected final NavFilterSettings settings;

    public HeadingDependentSim(NetworkMap networkMap, NavFilterSettings settings) {
        this.networkMap = networkMap;
        this.settings = settings;
    }

    @Override
    public void move(Particle particle, double distance, double heading, Random random) {
        NetPos pos = particle.getNetPos();
        Link link = pos.getLink();
        // Example: a 1 m step at 60° off the link's heading gives 0.5 m along and about 0.87 m
        // sideways.
        double along = distance * Math.cos(heading - link.getHeading());
        double halfWidth = link.getWidth() / 2.0;
        double lateral = MathUtil.clamp(pos.getLateral() + distance * Math.sin(heading - link.getHeading()), -halfWidth, halfWidth);
        double offset = pos.getOffset() + along;
        if (offset >= 0.0 && offset <= link.getLength()) {
            particle.setNetPos(new NetPos(link, offset, lateral));
            return;
        }
        // A negative offset crosses the start node, one past the length crosses the end node. At
        // most one node is crossed per step.
        Node node = offset < 0.0 ? link.getStartNode() : link.getEndNode();
        double rest = offset < 0.0 ? -offset : offset - link.getLength();
        Link next = chooseNext(node, link, heading, random);
        if (next == null) {
            particle.setNetPos(onDeadEnd(link, node == link.getStartNode() ? 0.0 : link.getLength(), lateral));
            return;
        }
        // Ids decide the entry side. Entering at the end node counts the offset down from the
        // link's length. The remaining distance is capped at the link's length and not carried
        // further.
        boolean fromStart = next.getStartNode().getId().equals(node.getId());
        // Example: 2 m left on a 5 m link entered at its end node give offset 3.
        particle.setNetPos(new NetPos(next, fromStart ? Math.min(rest, next.getLength()) : Math.max(next.getLength() - rest, 0.0), 0.0));
    }

    protected NetPos onDeadEnd(Link link, double offset, double lateral) {
        return new NetPos(link, offset, lateral);
    }

    /**
     * The other link at the node whose outgoing direction is closest to the heading.
     */
    protected Link chooseNext(Node node, Link from, double heading, Random random) {
        Link best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Link candidate : candidates(node, from)) {
            // Candidates are ranked by the absolute wrapped angle difference; ties keep the first
            // in the map's order.
            double diff = Math.abs(MathUtil.wrapAngle(heading - outgoingHeading(candidate, node), Math.PI));
            if (diff < bestDiff) {
                bestDiff = diff;
                best = candidate;
            }
        }
        return best;
    }

    protected List<Link> candidates(Node node, Link from) {
        List<Link> links = new java.util.ArrayList<>(networkMap.getLinksAt(node));
        // The arriving link is removed, so a node with only that link yields no candidates and
        // counts as a dead end.
        links.remove(from);
        if (!settings.allowBlockedLinks()) {
            for (int i = links.size() - 1; i >= 0; i--) {
                // Iterating backwards lets blocked links be removed without shifting the indexes
                // still to visit.
                if (links.get(i).blocked) {
                    links.remove(i);
                }
            }
        }
        return links;
    }

    protected static double outgoingHeading(Link link, Node node) {
        // Leaving from the end node runs against the link, so its heading is turned by π.
        return link.getStartNode().getId().equals(node.getId()) ? link.getHeading() : link.getHeading() + Math.PI;
    }
}
