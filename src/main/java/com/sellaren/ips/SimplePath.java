package com.sellaren.ips;

import java.util.List;

/**
 * A path whose length is the sum of its segments' lengths.
 */
public final class SimplePath implements Path {
    private final List<PathSegment> segments;

    public SimplePath(List<PathSegment> segments) {
        this.segments = segments;
    }

    @Override
    public List<PathSegment> getSegments() {
        return segments;
    }

    @Override
    public double getTotalLength() {
        double total = 0.0;
        for (PathSegment segment : segments) {
            total += segment.getLength();
        }
        return total;
    }
}
