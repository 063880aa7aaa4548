package mapping

import com.sellaren.ips.AndroidLocationSource
import com.sellaren.ips.SellarenLocationSource
import kotlinx.datetime.Instant
import uk.co.lanbeza.lunasdk.LocationSource

/**
 * Turns a Sellaren IPS fix into the Luna SDK's location: Android fallback fixes count as GPS,
 * the others as IPS with their map key and floor.
 */
object LocationMapper {
    @JvmStatic
    fun toLunaLocation(location: com.sellaren.ips.Location): uk.co.lanbeza.lunasdk.Location =
        uk.co.lanbeza.lunasdk.Location(
            location.latitude,
            location.longitude,
            if (location.source is AndroidLocationSource) LocationSource.GPS else LocationSource.IPS,
            (location.source as? SellarenLocationSource)?.mapKey?.value,
            location.floorId?.value,
            Instant.fromEpochMilliseconds(location.time.time)
        )
}
