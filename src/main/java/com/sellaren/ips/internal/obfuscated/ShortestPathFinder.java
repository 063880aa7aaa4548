/*
 * Finds the cheapest route from any start point to one fixed destination over a network map. The
 * constructor sets up a RouteFinder for the destination, sharing one weight calculator with it.
 * findPath projects the start point onto a network link. If the destination's closest link is the
 * same link and its type allows it, start and destination are joined directly. Otherwise routes
 * through the link's start node and end node are tried, and the cheaper one is kept. The chosen
 * route goes through PathSimplifier, and null means no route was found.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ShortestPathFinder implements PathFinder {
   private MapInfo networkMap;
   /**
    * The same calculator instance is handed to the RouteFinder and used here for the access leg.
    */
   private LinkWeightCalculator weightCalculator;
   private RouteFinder routeFinder;

   public ShortestPathFinder(XyfPoint destination, MapInfo networkMap) throws InvalidIdException {
      Intrinsics.checkParameterIsNotNull(destination, "destination");
      Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
      this.networkMap = networkMap;
      this.weightCalculator = new LinkWeightCalculator();
      this.routeFinder = new RouteFinder(this.networkMap, destination, this.weightCalculator);
   }

   /**
    * Builds the full route for leaving the start link through nodeId: the start point, its
    * projection on the link, then the RouteFinder's points from that node. Returns null when the
    * RouteFinder has no route for the node. The access leg's length is the straight distance from
    * the start to its projection plus the distance from the projection to the node. This length is
    * weighed by the link's width and type and added to the route cost. Example: 2 m to the
    * projection and 8 m on to the node give a 10 m leg.
    */
   private final Route findRouteVia(NodeId nodeId, Link link, XyfPoint startPoint, XyfPoint projectedStartPoint) {
      Route route = this.routeFinder.getRoute(nodeId);
      if (route != null) {
         double distance = startPoint.getPosition().distanceTo(projectedStartPoint.getPosition());
         Point3D projectedPosition = projectedStartPoint.getPosition();
         Node node = this.networkMap.getNode(nodeId);
         Intrinsics.checkExpressionValueIsNotNull(node, "networkMap.getNode(nodeId)");
         double totalDistance = distance + projectedPosition.distanceTo(node.getPosition().getPosition());
         LinkWeightCalculator calculator = this.weightCalculator;
         Double width = link.getWidth();
         Intrinsics.checkExpressionValueIsNotNull(width, "link.width");
         double linkWidth = width;
         LinkType type = link.getType();
         Intrinsics.checkExpressionValueIsNotNull(type, "link.type");
         double weight = calculator.calculateWeight(totalDistance, linkWidth, type);
         double cost = route.getCost() + weight;
         List<XyfPoint> points = new ArrayList<>();
         points.add(startPoint);
         points.add(projectedStartPoint);
         points.addAll(route.getPoints());
         return new Route(points, cost);
      }
      return null;
   }

   @Override
   public SimplifiedPath findPath(XyfPoint startPoint) {
      try {
         Intrinsics.checkParameterIsNotNull(startPoint, "startPoint");
         NetPos netPos = this.networkMap.xyfMetricPointToNetPos(startPoint.getXyf(), true);
         Intrinsics.checkExpressionValueIsNotNull(netPos, "networkMap.xyfMetricPoin…Pos(startPoint.xyf, true)");
         Link link = this.networkMap.getLink(netPos.getLinkId());
         Intrinsics.checkExpressionValueIsNotNull(link, "networkMap.getLink(netPo…ojectedStartPoint.linkId)");
         XyfPoint projectedStartPoint = this.networkMap.netPosToXyzfMetricPoint(netPos);
         Intrinsics.checkExpressionValueIsNotNull(projectedStartPoint, "networkMap.NetPos2XyzfMe…osForProjectedStartPoint)");
         // A match means the start projects onto the link that RouteFinder reports as closest to
         // the end location.
         if (Intrinsics.areEqual(this.routeFinder.getClosestLinkToEndLocation(), link.getLinkId())) {
            LinkType type = link.getType();
            Intrinsics.checkExpressionValueIsNotNull(type, "link.type");
            // When the link type blocks a direct path, the code falls through to node routing even
            // though the link is shared.
            if (!type.blocksDirectPath()) {
               // Start and destination share the link: connect them directly
               return PathSimplifier.INSTANCE.simplify(CollectionsKt.listOf(new XyfPoint[]{startPoint, projectedStartPoint, this.routeFinder.getProjectedEndPoint(), this.routeFinder.getEndPoint()}));
            }
         }

         Node startNode = link.getStartNode();
         // Both ends of the start link are tried because the start may be left in either
         // direction. A missing node passes null as the id.
         Route routeViaStart = this.findRouteVia(startNode != null ? startNode.getNodeId() : null, link, startPoint, projectedStartPoint);
         Node endNode = link.getEndNode();
         Route routeViaEnd = this.findRouteVia(endNode != null ? endNode.getNodeId() : null, link, startPoint, projectedStartPoint);
         if (routeViaStart == null && routeViaEnd == null) {
            return null;
         }
         if (routeViaStart == null) {
            return PathSimplifier.INSTANCE.simplify(routeViaEnd);
         }
         // The cheaper route wins; when costs are equal, the route through the end node is taken.
         if (routeViaEnd == null || routeViaStart.getCost() < routeViaEnd.getCost()) {
            return PathSimplifier.INSTANCE.simplify(routeViaStart);
         }
         return PathSimplifier.INSTANCE.simplify(routeViaEnd);
      } catch (Throwable throwable) {
         // Lets checked exceptions from the map calls leave findPath unwrapped.
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
