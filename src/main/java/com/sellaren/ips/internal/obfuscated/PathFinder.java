/*
 * Contract for finding a simplified path from a start point, implemented by ShortestPathFinder.
 */
package com.sellaren.ips.internal.obfuscated;

public interface PathFinder {
   SimplifiedPath findPath(XyfPoint startPoint);
}
