/*
 * Checks when hasLocationChanged treats a new fix as a change from the last one: a different or
 * missing floor, a move of more than about half a metre, or more than 20 s since the last fix.
 */
package luna.ips;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sellaren.ips.AndroidLocationSource;
import com.sellaren.ips.FloorId;
import com.sellaren.ips.Location;

import java.util.Date;

import org.junit.Test;

public class LocationUtilsTest {
    /**
     * Builds a fix at a fixed longitude. A null floor gives a fix with no FloorId, and seconds are
     * turned into milliseconds for the Date.
     */
    private static Location at(double latitude, String floor, long seconds) {
        return new Location(latitude, 18.0686, floor == null ? null : new FloorId(floor), 3.0, new AndroidLocationSource("gps"), new Date(seconds * 1000));
    }

    @Test
    public void aFixCountsAsChangedOnAnotherFloorBeyondHalfAMetreOrAfterTwentySeconds() {
        Location last = at(59.3293, "2", 1000);
        // At the same spot and floor, 20 s later still counts as unchanged, while 21 s below
        // counts as changed.
        assertFalse(LocationUtilsKt.hasLocationChanged(last, at(59.3293, "2", 1020)));
        assertFalse(LocationUtilsKt.hasLocationChanged(last, at(59.329303, "2", 1005))); // about 0.33 m
        assertTrue(LocationUtilsKt.hasLocationChanged(last, at(59.329306, "2", 1005))); // about 0.67 m
        assertTrue(LocationUtilsKt.hasLocationChanged(last, at(59.3293, "3", 1000)));
        // A missing floor differs from floor "2", so it counts as changed.
        assertTrue(LocationUtilsKt.hasLocationChanged(last, at(59.3293, null, 1000)));
        assertTrue(LocationUtilsKt.hasLocationChanged(last, at(59.3293, "2", 1021)));
    }
}
