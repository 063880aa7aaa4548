package luna.ips;

import com.sellaren.ips.Location;

import java.util.Date;
import java.util.Objects;

public final class LocationUtilsKt {

    /**
     * Absolute difference truncated to whole seconds, so 20.9 s gives 20 and 21.0 s gives 21.
     */
    public static final long secondsBetween(Date date, Date other) {
        return Math.abs(date.getTime() - other.getTime()) / 1000;
    }

    // A location counts as changed on another floor, after more than 0.5 of horizontal distance or after more than 20 seconds.
    public static final boolean hasLocationChanged(Location location, Location other) {
        if (!Objects.equals(location.getFloorId(), other.getFloorId())) {
            return true;
        }
        // Because of the truncation, more than 20 means at least 21 full seconds apart.
        if (location.getHorizontalDistanceTo(other) > 0.5d || secondsBetween(location.getTime(), other.getTime()) > 20) {
            return true;
        }
        return false;
    }
}
