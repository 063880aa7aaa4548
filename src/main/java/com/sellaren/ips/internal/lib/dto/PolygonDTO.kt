/*
 * Stores a polygon's vertex list as JSON and converts it to and from the geometry type.
 */
package com.sellaren.ips.internal.lib.dto

import com.sellaren.ips.internal.obfuscated.PolygonGeometry
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** A polygon as stored in settings: its vertices, each [x, y]. */
@Serializable
data class PolygonDTO(val coordinates: List<List<Double>>) {
    fun toSlGeometry() = PolygonGeometry(coordinates)

    class Converter {
        // Both directions use the default Json settings, so decoding throws on unknown keys or
        // malformed input.
        fun serialize(polygon: PolygonDTO): String = Json.encodeToString(polygon)

        fun deserialize(json: String): PolygonDTO = Json.decodeFromString(json)
    }
}

fun PolygonGeometry.toDTO() = PolygonDTO(vertices)
