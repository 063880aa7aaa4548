/*
 * Pairs a walkable network map with an optional radio environment of beacons and builds both from
 * one JSON document. fromJson fills the map in a fixed order: floors, then nodes, then links that
 * look up their end nodes in the nodes already added, and last the beacons. getBuildingMap and
 * getNetworkMap return the same network object under two types.
 */
package com.sellaren.ips.internal.obfuscated;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One downloaded positioning map: the walkable network and the beacons.
 */
public final class MapData {
    private final NetworkMap networkMap;
    private final RadioEnvironment radioEnvironment;

    public MapData(NetworkMap networkMap, RadioEnvironment radioEnvironment) {
        this.networkMap = networkMap;
        this.radioEnvironment = radioEnvironment;
    }

    public MapBuilding getBuildingMap() {
        return networkMap;
    }

    public NetworkMap getNetworkMap() {
        return networkMap;
    }

    public RadioEnvironment getRadioEnvironment() {
        return radioEnvironment;
    }

    /**
     * Reads the network document the Sellaren server serves for a map key: name, floors (number
     * and the geographic position of the floor's origin), nodes, links and the beacons.
     */
    public static MapData fromJson(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        // Missing required keys (name, floors, nodes, links, or a field read with get...) make
        // org.json throw JSONException, which fromJson passes on.
        String name = root.getString("name");
        NetworkMap map = new NetworkMap(name, root.optString("version", ""), root.optBoolean("calibration", false));
        JSONArray floors = root.getJSONArray("floors");
        for (int i = 0; i < floors.length(); i++) {
            JSONObject floor = floors.getJSONObject(i);
            // A floor without its own name takes the map's name.
            map.addFloor(floor.getInt("nr"), new BaseLocation(floor.getDouble("latitude"), floor.getDouble("longitude")), floor.optString("name", name));
        }
        JSONArray nodes = root.getJSONArray("nodes");
        for (int i = 0; i < nodes.length(); i++) {
            JSONObject node = nodes.getJSONObject(i);
            map.addNode(new Node(node.getString("id"), new Point3D(node.getDouble("x"), node.getDouble("y"), node.getInt("floor"))));
        }
        // Links must come after nodes, because each link resolves its start and end ids through
        // map.getNode on the nodes added above.
        JSONArray links = root.getJSONArray("links");
        for (int i = 0; i < links.length(); i++) {
            JSONObject link = links.getJSONObject(i);
            // Width defaults to 1.0, type to NORMAL and blocked to false; a type string that is
            // not a LinkType constant makes valueOf throw IllegalArgumentException.
            map.addLink(new Link(new LinkId(link.getString("id")), map.getNode(link.getString("start")), map.getNode(link.getString("end")),
                    link.optDouble("width", 1.0), LinkType.valueOf(link.optString("type", "NORMAL")), link.optBoolean("blocked", false)));
        }
        List<Beacon> beacons = new ArrayList<>();
        // The beacon array is optional; when it is absent the loop condition fails at once and the
        // list stays empty.
        JSONArray beaconArray = root.optJSONArray("beacons");
        for (int i = 0; beaconArray != null && i < beaconArray.length(); i++) {
            JSONObject beacon = beaconArray.getJSONObject(i);
            // A beacon without txPower gets -59.0.
            beacons.add(new Beacon(BeaconIdentifier.parse(beacon.getString("id")),
                    new Point3D(beacon.getDouble("x"), beacon.getDouble("y"), beacon.getInt("floor")), beacon.optDouble("txPower", -59.0)));
        }
        // No beacons means a null radio environment, so callers of getRadioEnvironment must handle
        // null.
        return new MapData(map, beacons.isEmpty() ? null : new RadioEnvironment(beacons));
    }
}
