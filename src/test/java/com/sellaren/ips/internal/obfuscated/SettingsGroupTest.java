/*
 * Reads settings from JSON, checks kept, defaulted and rejected values, and shows the legacy key
 * names. It writes the groups out as a string map, either only values set explicitly or every
 * value, and checks that the explicit map rebuilds equal settings. The second test shows that
 * refresh undoes a value changed in code.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Map;
import org.junit.Test;

public class SettingsGroupTest {

    @Test
    public void readsJsonKeepsDefaultsRefusesRejectedReadsLegacyKeysAndWritesItselfOut() {
        SettingSources settings = SettingSources.Companion.fromJsonString(
                "{\"navFilterSize\": 300, \"resampleInterval\": 0, \"stepLengthStdDev\": 0.9,"
                        + " \"useBluetoothScans\": false, \"navFilterModule\": \"PROXIMITY\","
                        + " \"ocadCalibratedAreaPolygon_android\": {\"coordinates\": [[0.0, 0.0], [4.0, 0.0], [4.0, 3.0]]}}");
        SettingSources.Groups groups = settings.getGroups();
        NavFilterParameters nav = groups.getNavFilterParameters();

        assertEquals((Object) 300, nav.getNavFilterSize().getValue());
        // headingDiffTerm is absent from the JSON, so it keeps its default 0.2.
        assertEquals((Object) 0.2, nav.getHeadingDiffTerm().getValue());
        // resampleInterval 0 is rejected, and the default 5 stays.
        assertEquals((Object) 5, nav.getResampleInterval().getValue());
        // The JSON key stepLengthStdDev lands in the setting named stepLengthStdDev_android.
        assertEquals((Object) 0.9, nav.getStepLengthStdDev_android().getValue());
        assertEquals(NavFilterModule.PROXIMITY, settings.getNavFilterModule());
        assertEquals(3, groups.getOcadSettings().getOcadCalibratedAreaPolygon().getValue().getVertices().size());
        // useBluetoothScans false is read into this group's childGroups setting.
        assertEquals(false, groups.getRadioSensorConfig().getChildGroups().getValue());

        // With false, only values set explicitly are written, so absent settings such as
        // headingDiffTerm are left out; with true, every value is written.
        Map<String, String> dirty = groups.toStringMap(false);
        assertEquals("300", dirty.get("navFilterSize"));
        // Values are written as JSON text, so the enum keeps its quotes.
        assertEquals("\"PROXIMITY\"", dirty.get("navFilterModule"));
        assertEquals("false", dirty.get("useBluetoothScans"));
        assertFalse(dirty.containsKey("headingDiffTerm"));
        assertEquals("0.2", groups.toStringMap(true).get("headingDiffTerm"));
        assertEquals("true", groups.toStringMap(true).get("useRelativeRadio")); // RELATIVE_CAPPED, the default, is relative

        // The explicit map alone is enough to rebuild equal settings through the string-map
        // constructor.
        assertEquals(groups.getSettings(), new SettingSources(dirty).getGroups().getSettings());
    }

    @Test
    public void refreshPutsBackTheStoredValues() {
        SettingSources settings = SettingSources.Companion.fromJsonString("{\"p2\": 500}");
        Setting<Integer> p2 = settings.getGroups().getPositioningSettings().getP2Value();
        p2.setValue(600);
        // refresh puts back the stored 500 and drops the 600 set in code; only p2 then counts as
        // set explicitly.
        settings.refresh();
        assertEquals(500, (int) p2.getValue());
        assertEquals(settings.getGroups().toStringMap(false).keySet(), java.util.Collections.singleton("p2"));
    }
}
