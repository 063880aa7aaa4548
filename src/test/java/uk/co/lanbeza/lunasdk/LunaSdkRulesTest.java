/*
 * JUnit tests, written in Java, of the Kotlin SDK rules: ranking buildings by distance, the
 * distance formula, when a move counts as significant and when a location is stale, merging a
 * selected configuration into LunaSDKConfig, and reading the location-sharing setting. The helpers
 * at and building make the fixtures, with each location timestamp counted back from one shared
 * instant, NOW.
 */
package uk.co.lanbeza.lunasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import kotlinx.datetime.Clock;
import kotlinx.datetime.Instant;
import kotlinx.serialization.json.JsonElementKt;

import org.junit.Test;

/** The rules the Luna SDK jobs rest on: nearness, significant moves, staleness, config selection, settings. */
public class LunaSdkRulesTest {
    /**
     * Fixed when the class loads, so every fixture's age is an offset from the same instant.
     */
    private static final Instant NOW = Clock.System.INSTANCE.now();

    private static Location at(double latitude, double longitude, String mapKey, String floor, long secondsAgo) {
        // Every fixture comes from IPS and is stamped in whole seconds, NOW minus secondsAgo, with
        // the nanoseconds dropped.
        return new Location(latitude, longitude, LocationSource.IPS, mapKey, floor, Instant.Companion.fromEpochSeconds(NOW.getEpochSeconds() - secondsAgo, 0));
    }

    private static Entity building(String id, Double latitude, Double longitude, String mapKey) {
        // Only latitude and longitude are set; IPS details with a map key are attached only when
        // mapKey is not null.
        EntityLocation location = new EntityLocation(null, null, null, null, null, null, false, latitude, longitude, null, null, null, null);
        return new Entity(id, id, "Building", null, location, null, null, mapKey == null ? null : new EntityIPS("key", "Sellaren", mapKey), null, null);
    }

    @Test
    public void buildingsAreRankedByDistanceWithinTheLimitAndAMatchingMapCountsAsHere() {
        Entity hq = building("hq", 51.5074, -0.1278, "map-hq");
        Entity riverside = building("riverside", 51.5033, -0.1196, "map-riverside");
        Entity nowhere = building("nowhere", null, null, null);
        List<Entity> buildings = List.of(riverside, nowhere, hq);
        Location nearHq = at(51.5080, -0.1278, null, null, 0);
        // nearHq is about 0.0006 degrees of latitude north of hq, roughly 67 m away. riverside is
        // roughly 520 m south and 570 m east, about 770 m in all. nowhere has no coordinates and
        // is left out.
        assertEquals(List.of(hq, riverside), LocationManagerKt.entityClosestTo(buildings, nearHq, null));
        // A 300 m limit keeps hq at about 67 m and drops riverside at about 770 m.
        assertEquals(List.of(hq), LocationManagerKt.entityClosestTo(buildings, nearHq, 300.0));
        // A location whose map key is map-riverside puts riverside first, even though hq is the
        // nearer of the two.
        assertEquals(List.of(riverside, hq), LocationManagerKt.entityClosestTo(buildings, at(51.5080, -0.1278, "map-riverside", "1", 0), null));
        // Rounding must not make the distance from a point to itself NaN, which no limit or sort keeps.
        for (double latitude = 50.0; latitude < 50.01; latitude += 0.0001) {
            assertEquals(0.0, LocationManagerKt.distanceInMeters(latitude, -0.1278, latitude, -0.1278), 1.0);
        }
    }

    @Test
    public void aMoveIsSignificantOnAnotherFloorOrMapAtTwoMetresOrAfterFourMinutes() {
        Location here = at(51.5074, -0.1278, "map-hq", "1", 0);
        // 0.00001 degrees of latitude is about 1.1 m, under the two metre step, and 60 s is under
        // four minutes, so this move is not significant.
        assertFalse(here.isSignificantlyDistinct(at(51.50741, -0.1278, "map-hq", "1", 60)));
        assertTrue(here.isSignificantlyDistinct(at(51.5074, -0.1278, "map-hq", "2", 0)));
        assertTrue(here.isSignificantlyDistinct(at(51.5074, -0.1278, "map-riverside", "1", 0)));
        // 0.00003 degrees is about 3.3 m, which is past two metres.
        assertTrue(here.isSignificantlyDistinct(at(51.50743, -0.1278, "map-hq", "1", 0)));
        // 240 s is exactly four minutes, and it already counts.
        assertTrue(here.isSignificantlyDistinct(at(51.5074, -0.1278, "map-hq", "1", 240)));
        assertFalse(here.isStale());
        // A location 31 s old is stale, while a fresh one is not.
        assertTrue(at(51.5074, -0.1278, "map-hq", "1", 31).isStale());
    }

    @Test
    public void aSelectedConfigurationMakesTheConfigSingleTenant() {
        LunaSDKConfig config = new LunaSDKConfig("http://127.0.0.1:1", List.of(), "dev-1", null, null, null, "ad", true);
        ApplicationConfiguration selected = new ApplicationConfiguration("cfg", "Cfg", "a@b", "luna", "http://127.0.0.1:2", "msal", "other-ad", false);
        // The merged config takes the selection's URL, id, name, seventh field and flag, and keeps
        // the device id and the empty list; a@b, luna and msal do not appear in it.
        assertEquals(new LunaSDKConfig("http://127.0.0.1:2", List.of(), "dev-1", "cfg", "Cfg", null, "other-ad", false), config.with(selected));
        // A null selection gives back the very same instance, not a copy.
        assertSame(config, config.with(null));
        // Converting the config to a JSON string and parsing it again yields an equal config.
        assertEquals(config, LunaSDKConfig.Companion.fromJsonString(config.toJsonString()));
    }

    @Test
    public void locationSharingIsReadFromItsPreferenceAndAnUnknownValueIsNone() {
        assertEquals(LocationSharing.ON, settings("on").getLocationSharing());
        assertEquals(LocationSharing.LOCAL, settings("local").getLocationSharing());
        // A value that matches no LocationSharing constant reads as null, the same as when the key
        // is missing.
        assertNull(settings("sideways").getLocationSharing());
        assertNull(new UserApplicationSettings(null, null, null, null, null, null, Map.of()).getLocationSharing());
    }

    private static UserApplicationSettings settings(String sharing) {
        // The setting is read from a JSON string primitive stored under the key locationSharing.
        return new UserApplicationSettings(null, null, null, null, null, null, Map.of("locationSharing", JsonElementKt.JsonPrimitive(sharing)));
    }
}
