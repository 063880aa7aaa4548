/*
 * Checks that identifier strings parse into the matching identifier subtype and that parsing an
 * equal BeaconId string twice returns the same instance. It also checks that ids, names and
 * regions come back equal, or identical, after a JSON round trip through their adapters. The
 * second test covers bad input: bad hex and a malformed uuid throw, while short or non-hex strings
 * given to the tryParse-style helpers return null.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class BeaconIdentifierTest {
    private static final String UUID = "11c7f1f83058b733cb03110ea9c11254";

    @Test
    public void idsParseInternAndRoundTripThroughJson() throws Exception {
        // The string puts minor first, then major, then the uuid, all in hex: 0x001a gives minor
        // 26 and 0x0001 gives major 1.
        BeaconId id = (BeaconId) BeaconIdentifier.parse("001a_0001_" + UUID);
        assertEquals(26, id.getMinor());
        assertEquals(1, id.getMajor());
        // assertSame, not assertEquals: a second parse of an equal string hands back the cached
        // instance.
        assertSame(id, BeaconIdentifier.parse("001a_0001_" + UUID));
        assertTrue(BeaconIdentifier.parse("aabbccddeeff") instanceof WifiGenericId);
        assertEquals(BeaconType.BLE_SENIONBEACON, BeaconIdentifier.parse("0001000002").getType());
        // asBeaconId fills in the fixed uuid, so this ten-digit form carries only major 1 and
        // minor 2.
        assertEquals(new BeaconId(SellarenBeacon.SELLAREN_UUID, 1, 2), BeaconIdentifier.parse("0000010002").asBeaconId());
        assertTrue(BeaconIdentifier.parse("0002.0003.6e42f68ad0d1467ba23") instanceof SLBeaconName);
        assertTrue(BeaconIdentifier.parse("lobby") instanceof BeaconName);
        // 5180 MHz lies in the 5 GHz band, so create picks the 5 GHz subtype.
        assertTrue(WifiId.create("AA:BB:CC:DD:EE:FF", 5180) instanceof Wifi5GHzId);

        String json = new BeaconId.BeaconIdTypeAdapter().toJson(id);
        assertSame(id, new BeaconId.BeaconIdTypeAdapter().parse(json));
        BeaconName name = BeaconName.fromName("lobby");
        // The unknown "extra" object ahead of beaconName is skipped, and the result is the
        // interned instance that fromName returned.
        assertSame(name, new BeaconName.BeaconNameTypeAdapter().parse("{\"extra\":{\"a\":1},\"beaconName\":\"lobby\"}"));

        // The second region has no major, so null fields must also survive the write and read.
        List<BeaconRegion> regions = Arrays.asList(new BeaconRegion(new Uuid(UUID), 7, null), new BeaconRegion(new Uuid(UUID), null, null));
        assertEquals(regions, new BeaconRegion.Builder().fromJson(new BeaconRegion.Builder().toJson(regions)));
    }

    @Test
    public void malformedIdsAreRefused() throws Exception {
        try {
            // "zz" is not hex, so the constructor throws instead of returning a partial id.
            new BeaconId("zz_0001_" + UUID);
            fail("bad hex accepted");
        } catch (InvalidIdException expected) {
        }
        // These helpers report bad input with null rather than an exception.
        assertNull(SellarenBeacon.parse3("01020304zz"));
        assertNull(Wifi2p4GHzId.tryParse("aa:bb:cc"));
        try {
            // A missing field and a malformed value throw different exception types, so callers
            // can tell them apart.
            new BeaconId.BeaconIdTypeAdapter().parse("{\"uuid\":\"" + UUID + "\",\"major\":1}");
            fail("missing minor accepted");
        } catch (InvalidFieldException expected) {
        }
        try {
            new BeaconId.BeaconIdTypeAdapter().parse("{\"uuid\":\"not-a-uuid\",\"major\":1,\"minor\":2}");
            fail("bad uuid accepted");
        } catch (MalformedJsonException expected) {
        }
    }
}
