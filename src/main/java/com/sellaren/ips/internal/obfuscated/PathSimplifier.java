/*
 * Removes repeated points from a path and always keeps the path's first and last points. A
 * stateless singleton, used by ShortestPathFinder.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PathSimplifier {
   public static final PathSimplifier INSTANCE = new PathSimplifier();

   private PathSimplifier() {
   }

   public final SimplifiedPath simplify(Route shortestPathResult) {
      Intrinsics.checkParameterIsNotNull(shortestPathResult, "shortestPathResult");
      return this.simplify(shortestPathResult.getPoints());
   }

   public final SimplifiedPath simplify(List<XyfPoint> points) {
      Intrinsics.checkParameterIsNotNull(points, "points");
      // A path needs two end points, so fewer than two points give null instead of a path.
      if (points.size() < 2) {
         return null;
      }
      List<XyfPoint> result = new ArrayList<>();
      XyfPoint last = CollectionsKt.last(points);
      XyfPoint previous = (XyfPoint) CollectionsKt.first(points);
      result.add(previous);
      // Only the interior points are checked; the first and last points are added without checks.
      // Example: for [A, A2, B, C], where A2 is within 0.001 of A on the same floor and B is far
      // from both A and C, the result is [A, B, C].
      for (XyfPoint point : points.subList(1, CollectionsKt.getLastIndex(points))) {
         double distanceToPrevious = point.getPosition().distanceTo(previous.getPosition());
         boolean floorDiffersFromPrevious = !Intrinsics.areEqual(point.getFloor(), previous.getFloor());
         double distanceToLast = point.getPosition().distanceTo(last.getPosition());
         boolean floorDiffersFromLast = !Intrinsics.areEqual(point.getFloor(), last.getFloor());
         // Keep only points that differ from both the last kept point and the end point
         if ((distanceToPrevious > 0.001 || floorDiffersFromPrevious) && (distanceToLast > 0.001 || floorDiffersFromLast)) {
            result.add(point);
            // Comparing with the last kept point, not the previous input point, makes a run of
            // nearly identical points collapse into one point.
            previous = point;
         }
      }
      result.add(last);
      return new SimplifiedPath(result);
   }
}
