package com.sellaren.ips.internal.obfuscated

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads the network map of a map key from the map server (setting sellaren.mapApiUrl) and keeps
 * it. The map is {"name", "floors":[{"nr","latitude","longitude"}], "nodes":[{"id","x","y","floor"}],
 * "links":[{"id","start","end","type","width"}]}. Null when it cannot be had.
 */
class MapKeyLoader(private val networkInfo: NetworkInfo, private val logger: GrayLogger) {
    private val networkMaps = ConcurrentHashMap<String, MapInfo>()

    fun getNetworkMap(mapKey: String): MapInfo? = networkMaps[mapKey] ?: download(mapKey)?.also { networkMaps[mapKey] = it }

    private fun download(mapKey: String): MapInfo? {
        val connection = URL(System.getProperty("sellaren.mapApiUrl", "") + "/maps/" + mapKey + "/network").openConnection() as HttpURLConnection
        if (connection.responseCode != 200) return null
        val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        val geoRefs = LinkedHashMap<FloorNr, GeoReference>()
        val floors = json.getJSONArray("floors")
        for (i in 0 until floors.length()) {
            val floor = floors.getJSONObject(i)
            geoRefs[FloorNr(floor.getInt("nr"))] = GeoReference(floor.getDouble("latitude"), floor.getDouble("longitude"))
        }
        val nodes = LinkedHashMap<NodeId, Node>()
        val nodeArray = json.getJSONArray("nodes")
        for (i in 0 until nodeArray.length()) {
            val node = nodeArray.getJSONObject(i)
            val id = NodeId(node.getString("id"))
            nodes[id] = Node(id, XyfPoint(Coordinate3D(node.getDouble("x"), node.getDouble("y"), FloorNr(node.getInt("floor"))), 0.0))
        }
        val links = LinkedHashMap<LinkId, Link>()
        val linkArray = json.getJSONArray("links")
        for (i in 0 until linkArray.length()) {
            val link = linkArray.getJSONObject(i)
            val id = LinkId(link.getString("id"))
            links[id] = Link(id, nodes.getValue(NodeId(link.getString("start"))), nodes.getValue(NodeId(link.getString("end"))),
                LinkType.valueOf(link.optString("type", "NORMAL")), link.optDouble("width", 1.0))
        }
        return MapInfo(FloorInfo(json.getString("name")), nodes, links, geoRefs)
    }
}
