/*
 * Converts a PolygonGeometry to a string via its DTO form and PolygonDTO.Converter. A null polygon
 * or a null converter result becomes a quoted empty string, so the result is never null.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.internal.lib.dto.PolygonDTO;
import com.sellaren.ips.internal.lib.dto.PolygonDTOKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class PolygonSerializer extends Lambda<String> implements Function1<PolygonGeometry, String> {
    public PolygonSerializer() {
        super(1);
    }

    @Override
    public final String invoke(PolygonGeometry polygon) {
        if (polygon != null) {
            String serialized = new PolygonDTO.Converter().serialize(PolygonDTOKt.toDTO(polygon));
            if (serialized != null) {
                return serialized;
            }
        }
        // a quoted empty string stands for no polygon
        return "\"\"";
    }

    /**
     * Single shared instance, which OcadSettings uses as the polygon serialize function.
     */
    public static final PolygonSerializer INSTANCE = new PolygonSerializer();
}
