/*
 * Parses a polygon string into a PolygonGeometry through PolygonDTO.Converter, and returns null
 * instead of throwing when conversion fails.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.internal.lib.dto.PolygonDTO;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class PolygonDeserializer extends Lambda<PolygonGeometry> implements Function1<String, PolygonGeometry> {
    public PolygonDeserializer() {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
    }

    @Override
    public final PolygonGeometry invoke(String it) {
        PolygonGeometry result = null;
        try {
            result = new PolygonDTO.Converter().deserialize(it).toSlGeometry();
        } catch (Exception ignored) {
            // unparsable polygon data yields no polygon
        }
        return result;
    }

    public static final PolygonDeserializer INSTANCE = new PolygonDeserializer();
}
