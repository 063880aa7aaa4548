package com.sellaren.ips;

/**
 * One straight piece of a path, and its length in metres.
 */
public interface PathSegment {
    LocationCoordinates getStartCoordinates();

    LocationCoordinates getEndCoordinates();

    double getLength();
}
