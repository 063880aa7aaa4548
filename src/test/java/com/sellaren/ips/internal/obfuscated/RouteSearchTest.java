/*
 * Builds small network maps node by node and link by link, then asks the shortest-path finder for
 * a route between two free points. route renders each point as rounded "x,y@floor" strings, or
 * null when no route exists. The tests show that normal links can be walked against their stored
 * direction, that the end points are projected onto the nearest link, and that an escalator link
 * can be used only from its start to its end.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The route search rules: reverse edges, escalators one way, projection onto the nearest link. */
public class RouteSearchTest {
   /**
    * Each test gets a fresh empty map, since JUnit makes a new instance per test method.
    */
   private final NetworkMap map = new NetworkMap("F", "1", false);

   private static XyfPoint point(double x, double y, int floor) {
      return new XyfPoint(new Coordinate3D(x, y, new FloorNr(floor)), 0.0);
   }

   private void node(String id, double x, double y, int floor) {
      map.addNode(new Node(id, new Point3D(x, y, floor)));
   }

   private void link(String id, String start, String end, LinkType type) {
      // The nodes must be added first, because the link looks them up by id; every link is 2.0
      // wide.
      map.addLink(new Link(new LinkId(id), map.getNode(start), map.getNode(end), 2.0, type, false));
   }

   /**
    * Coordinates are rounded to whole metres, so the expected strings hold no fractions.
    */
   private List<String> route(XyfPoint from, XyfPoint to) throws Exception {
      SimplifiedPath path = new ShortestPathFinder(to, new MapInfo(map, Map.of())).findPath(from);
      if (path == null) {
         return null;
      }
      List<String> points = new ArrayList<>();
      for (XyfPoint p : path.getPoints()) {
         points.add(Math.round(p.getX()) + "," + Math.round(p.getY()) + "@" + p.getFloor().getValue());
      }
      return points;
   }

   @Test
   public void routesAgainstLinkDirectionThroughProjectionsOntoNearestLinks() throws Exception {
      node("1", 0, 0, 0);
      node("2", 10, 0, 0);
      node("3", 20, 0, 0);
      node("4", 20, 10, 0);
      link("A", "1", "2", LinkType.NORMAL);
      link("B", "2", "3", LinkType.NORMAL);
      link("C", "3", "4", LinkType.NORMAL);
      // Link B leads away from the destination: only its reverse edge joins node 3 to node 2
      assertEquals(List.of("21,9@0", "20,9@0", "20,0@0", "10,0@0", "1,0@0", "1,-1@0"), route(point(21, 9, 0), point(1, -1, 0)));
   }

   @Test
   public void escalatorsRunOneWay() throws Exception {
      node("1", 0, 0, 0);
      node("2", 10, 0, 0);
      node("3", 12, 0, 1);
      node("4", 20, 0, 1);
      link("A", "1", "2", LinkType.NORMAL);
      link("E", "2", "3", LinkType.ESCALATOR);
      link("B", "3", "4", LinkType.NORMAL);
      // The escalator runs from node 2 on floor 0 to node 3 on floor 1, so the route changes floor
      // between 10,0@0 and 12,0@1.
      List<String> up = route(point(1, 0, 0), point(19, 0, 1));
      assertNotNull(up);
      assertEquals(List.of("1,0@0", "10,0@0", "12,0@1", "19,0@1"), up);
      // The same trip downwards finds no route, because the escalator has no reverse edge.
      assertNull(route(point(19, 0, 1), point(1, 0, 0)));
   }
}
