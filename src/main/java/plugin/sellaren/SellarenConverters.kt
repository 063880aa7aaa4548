/*
 * Carries indoor-positioning data across a Flutter method channel in both directions. Going out,
 * headings, locations and paths are flattened into string-keyed maps, with each path's segments
 * nested as a list of maps. Coming in, origin, destination and map key arguments are parsed into
 * positioning types, and the parse yields null when a field is missing or has the wrong type.
 * Replies can be posted to the main thread, or an invalid-config error can be sent at once.
 */
package plugin.sellaren

import android.os.Handler;
import android.os.Looper;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationCoordinates;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.Path;
import com.sellaren.ips.PathSegment;
import com.sellaren.ips.SellarenLocationSource;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

fun MethodChannel.Result.postError(errorCode: String, message: String? = null, details: Any? = null) {
    // Flutter expects channel replies on the platform thread, so the reply is posted to the main
    // looper and runs after the current call returns.
    Handler(Looper.getMainLooper()).post { error(errorCode, message, details) }
}

internal fun MethodChannel.Result.postSuccess(response: Any?) {
    Handler(Looper.getMainLooper()).post { success(response) }
}

/**
 * Unlike postError, this calls error at once on the current thread.
 */
internal fun errorInvalidConfig(result: MethodChannel.Result, message: String) {
    result.error(
        "INVALID_CONFIG",
        message,
        null
    )
}

/**
 * Joins the values with slashes; for example, latitude 51.5 and longitude -0.12 give "51.5/-0.12/"
 * followed by the floor id's string form.
 */
internal fun LocationCoordinates.coordinatesToString(): String = "$latitude/$longitude/$floorId"

internal fun Heading.headingToMap(): Map<String, Any?> {
    val map: MutableMap<String, Any?> = mutableMapOf()
    map["angle"] = angle
    map["time"] = time.time
    return map
}

internal fun Location.locationToMap(): Map<String, Any?> {
    val map: MutableMap<String, Any?> = mutableMapOf()
    map["latitude"] = latitude
    map["longitude"] = longitude
    // Assumes source is a LocationSource. mapKey is null unless it is a SellarenLocationSource.
    map["mapKey"] = (source as LocationSource).getMapKey2()?.value
    // A null floorId maps to null here, whereas segmentToMap reads floorId.value directly.
    map["floorId"] = floorId?.value
    map["uncertaintyRadius"] = uncertaintyRadius
    map["time"] = time.time
    return map
}

internal fun Path.pathToMap(): Map<String, Any?> {
    val map: MutableMap<String, Any?> = mutableMapOf()
    // Each segment becomes its own nested map, and the list keeps the path's segment order.
    map["segments"] = segments.map { it.segmentToMap() }
    map["totalLength"] = totalLength
    return map
}

internal fun PathSegment.segmentToMap(): Map<String, Any?> {
    val map: MutableMap<String, Any?> = mutableMapOf()
    map["startCoordinates"] = mapOf(
        "latitude" to startCoordinates.latitude,
        "longitude" to startCoordinates.longitude,
        "floorId" to startCoordinates.floorId.value
    )
    map["endCoordinates"] = mapOf(
        "latitude" to endCoordinates.latitude,
        "longitude" to endCoordinates.longitude,
        "floorId" to endCoordinates.floorId.value
    )
    map["length"] = length
    return map
}

fun LocationSource.getMapKey2(): MapKey? = when (this) {
    is SellarenLocationSource -> mapKey
    else -> null
}

@Suppress("ReturnCount")
fun MethodCall.parseOrigin(): LocationCoordinates? {
    // Returns null when the origin argument is absent, or when latitude, longitude or floorId is
    // missing or has another type. A latitude sent as an integer such as 51 rather than 51.0 fails
    // the Double cast, so the whole parse returns null.
    val origin = argument<Map<String, Any>>("origin") ?: return null

    val lat = origin["latitude"]
    val latitude = lat as? Double
    val long = origin["longitude"]
    val longitude = long as? Double
    val flooId = origin["floorId"]
    val floorId = flooId as? String

    if (latitude == null || longitude == null || floorId == null) {
        return null
    }

    return LocationCoordinates(
        latitude,
        longitude,
        FloorId(floorId)
    )
}

@Suppress("ReturnCount")
fun MethodCall.parseDestination(): LocationCoordinates? {
    // Follows the same rules as parseOrigin, reading from the destination argument instead.
    val destination = argument<Map<String, Any>>("destination") ?: return null

    val lat = destination["latitude"]
    val latitude = lat as? Double
    val long = destination["longitude"]
    val longitude = long as? Double
    val flooId = destination["floorId"]
    val floorId = flooId as? String

    if (latitude == null || longitude == null || floorId == null) {
        return null
    }

    return LocationCoordinates(
        latitude,
        longitude,
        FloorId(floorId)
    )
}

/**
 * Returns null when the mapKey argument is absent; otherwise the string is wrapped as given.
 */
fun MethodCall.parseMapKey(): MapKey? = argument<String>("mapKey")?.let { MapKey(it) }
