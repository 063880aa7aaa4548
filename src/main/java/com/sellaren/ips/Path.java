package com.sellaren.ips;

import java.util.List;

/**
 * A path as straight segments, and its length in metres.
 */
public interface Path {
    List<PathSegment> getSegments();

    double getTotalLength();
}
