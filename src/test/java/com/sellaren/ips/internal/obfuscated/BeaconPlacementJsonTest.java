/*
 * Round-trips a placement container through its JSON adapter, then splices the written placement
 * into an array twice to show that a repeated id fails the whole parse.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/**
 * Suggested beacon placements survive a JSON round trip, a missing update time and version id
 * coming back as -1 and "", and a repeated placement id is refused.
 */
public class BeaconPlacementJsonTest {
    @Test
    public void placementsRoundTripAndRepeatedIdIsRefused() throws Exception {
        SuggestedBeaconPlacementContainer container = new SuggestedBeaconPlacementContainer();
        // Null update time and version id stand in for absent values; read back, they become -1
        // and "".
        container.addPlacement(new SuggestedBeaconPlacementInfo(new PlacementLocation(1.5, -2.0, 3), null, null, "n1", "p1"));
        String json = new SuggestedBeaconPlacementContainer.SuggestedBeaconPlacementContainerAdapter().toJson(container);
        SuggestedBeaconPlacementContainer read = (SuggestedBeaconPlacementContainer)
                new SuggestedBeaconPlacementContainer.SuggestedBeaconPlacementContainerAdapter().parse(json);
        assertEquals(new SuggestedBeaconPlacementInfo(new PlacementLocation(1.5, -2.0, 3), -1L, "", "n1", "p1"),
                read.getSuggestedBeaconPlacements().get(0));
        // Takes the single placement object from between the first '[' and the last ']' of the
        // written JSON.
        String placement = json.substring(json.indexOf('[') + 1, json.lastIndexOf(']'));
        String twice = "{\"beacons\":[" + placement + "," + placement + "]}";
        assertThrows(InvalidIdException.class,
                () -> new SuggestedBeaconPlacementContainer.SuggestedBeaconPlacementContainerAdapter().parse(twice));
    }
}
