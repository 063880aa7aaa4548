/*
 * A wayfinding session to one fixed destination. The constructor converts the destination to map
 * metric coordinates once and builds a ShortestPathFinder for it. Each findPathFrom call converts
 * the start the same way, asks that finder for a path, and turns each pair of consecutive path
 * points back into a coordinate segment.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.Pair;
import com.sellaren.ips.LocationCoordinates;
import com.sellaren.ips.Path;
import com.sellaren.ips.SimplePath;
import com.sellaren.ips.SimplePathSegment;
import com.sellaren.ips.WayfindingSession;
import com.sellaren.ips.exceptions.CouldNotFindPathException;
import com.sellaren.ips.exceptions.MissingFloorIdException;
import com.sellaren.ips.exceptions.WayfindingException;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class WayfindingSessionImpl implements WayfindingSession {
   private MapInfo networkMap;
   private PathFinder pathFinder;

   public WayfindingSessionImpl(LocationCoordinates destination, MapInfo networkMap) {
      try {
         Intrinsics.checkParameterIsNotNull(destination, "destination");
         Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
         this.networkMap = networkMap;
         try {
            // Any exception from the conversion or from building the finder becomes
            // CouldNotFindPathException, so a session is never created without a path finder.
            Coordinate3D coordinate = networkMap.slCoordinate3DToMetricPoint(LocationConverter.toSLCoordinate3D(destination));
            Intrinsics.checkExpressionValueIsNotNull(coordinate, "networkMap.SLCoordinate3…ation.toSLCoordinate3D())");
            this.pathFinder = new ShortestPathFinder(new XyfPoint(coordinate, 0.0D), this.networkMap);
         } catch (Exception e) {
            throw new CouldNotFindPathException();
         }
      } catch (Throwable throwable) {
         // Lets the CouldNotFindPathException and any failed null check out unwrapped, even though
         // the constructor declares neither.
         throw sneakyThrow(throwable);
      }
   }

   @Override
   public Path findPathFrom(LocationCoordinates start) throws WayfindingException {
      Intrinsics.checkParameterIsNotNull(start, "start");
      // A start without a floor id is rejected before any conversion.
      if (start.getFloorId() == null) {
         throw new MissingFloorIdException();
      }
      Coordinate3D coordinate = this.networkMap.slCoordinate3DToMetricPoint(LocationConverter.toSLCoordinate3D(start));
      Intrinsics.checkExpressionValueIsNotNull(coordinate, "networkMap.SLCoordinate3…start.toSLCoordinate3D())");
      SimplifiedPath path = this.pathFinder.findPath(new XyfPoint(coordinate, 0.0D));
      // Null from the finder, when neither end of the start link leads to the destination, becomes
      // CouldNotFindPathException.
      if (path == null) {
         throw new CouldNotFindPathException();
      }
      List segments = CollectionsKt.emptyList();
      // A path of fewer than two points gives no segments and an empty SimplePath.
      if (path.getPoints().size() >= 2) {
         Iterable points = path.getPoints();
         ArrayList coordinates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
         for (XyfPoint point : (Iterable<XyfPoint>) points) {
            coordinates.add(this.networkMap.xyfToSLCoordinate3D(point.getXyf()));
         }
         Iterable pairs = Cipher.toConsecutivePairs(coordinates);
         segments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pairs, 10));
         // Each pair becomes one segment running from its first coordinate to its second.
         for (Pair pair : (Iterable<Pair>) pairs) {
            Object first = pair.getFirst();
            Intrinsics.checkExpressionValueIsNotNull(first, "it.first");
            LocationCoordinates from = LocationConverter.toLocationCoordinates((SLLocationSample) first);
            Object second = pair.getSecond();
            Intrinsics.checkExpressionValueIsNotNull(second, "it.second");
            LocationCoordinates to = LocationConverter.toLocationCoordinates((SLLocationSample) second);
            segments.add(new SimplePathSegment(from, to));
         }
      }
      return new SimplePath(segments);
   }

   // Rethrows any throwable, checked or not, without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
