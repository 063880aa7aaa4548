/*
 * Robolectric test that drives the elatec_ble_id channel through the Dart harness and a simulated
 * ElatecReader, and checks the answer text of each call and the scan states posted back. States
 * are read from the messenger's outbox, which keeps growing over the whole test, so later checks
 * either read its last line or slice it from a saved size. The reader's events only reach the
 * plugin after startScanning has registered a scan, and Dart.idle is called before each check of
 * the outbox. The test also covers the other channel methods, an unknown method, a failed scan, a
 * scan restarted after that failure and a call made with no activity attached.
 */
package uk.co.lanbeza.luna.plugins.elatec_ble_id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import identity.PhoneId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testing.Dart;

@RunWith(RobolectricTestRunner.class)
public class ElatecBleIdPluginTest {
    private static final String CHANNEL = "elatec_ble_id";

    @Test
    public void scanAuthenticateStopAndScanError() {
        Dart dart = Dart.start();
        ElatecReader reader = new ElatecReader(RuntimeEnvironment.getApplication());
        List<String> outbox = dart.messenger.outbox();

        // The badge id B-42 is what the reader later reads back, and -60 is the RSSI threshold
        // that the two advertisements below are compared with.
        assertEquals("success true", dart.call(CHANNEL, "startScanning", Map.of("badgeId", "B-42", "rssi", -60)));
        reader.advertise(-80);
        // The expected states hold a single deviceDiscoveredByScanning, so only this -50
        // advertisement counts as a discovery, not the weaker -80 one.
        reader.advertise(-50);
        reader.connect();
        assertEquals("B-42", reader.readId());
        // Verdict 1 is the byte that leads to authenticationSucceeded and then procedureSuccessful
        // in the expected list.
        reader.authenticate(1);
        reader.leave();
        Dart.idle();
        // The list opens with bleDisconnected and gattServerConnected before scanStarted, and it
        // ends with a second bleDisconnected caused by leave().
        assertEquals(List.of("bleDisconnected", "gattServerConnected", "scanStarted", "deviceDiscoveredByScanning",
                "scanStopped", "bleConnectionRequested", "bleConnectionSuccessful", "authenticationStarted",
                "authenticationSucceeded", "procedureSuccessful", "bleDisconnected"), states(outbox));

        assertEquals("success true", dart.call(CHANNEL, "stopScanning", null));
        assertNull(PhoneId.getDeviceId());
        assertEquals("success null", dart.call(CHANNEL, "startObservingStatus", null));
        assertEquals("success null", dart.call(CHANNEL, "stopObservingStatus", null));
        assertEquals("notImplemented", dart.call(CHANNEL, "unknown", null));

        // Without a badgeId the call answers false, and no new scan is registered for the reader
        // to report to.
        assertEquals("success false", dart.call(CHANNEL, "startScanning", Map.of("rssi", -60)));
        assertEquals("success true", dart.call(CHANNEL, "startScanning", Map.of("badgeId", "B-42", "rssi", -60)));
        // Scan error code 2 must show up as the last outbox line, with the scannerFault state.
        reader.scanError(2);
        Dart.idle();
        // The failing line itself is the assertion message, so a failure shows what was actually
        // sent.
        assertTrue(outbox.get(outbox.size() - 1), outbox.get(outbox.size() - 1).contains("onScanStateChanged \"scannerFault\""));

        // The status stream outlives the error: the next scan reports again.
        int before = outbox.size();
        assertEquals("success true", dart.call(CHANNEL, "startScanning", Map.of("badgeId", "B-42", "rssi", -60)));
        reader.advertise(-50);
        Dart.idle();
        // The slice starts with scannerFault although before was counted after the fault had been
        // seen, so the new startScanning reports that state again first. The slice stops at
        // bleConnectionRequested because no connect follows.
        assertEquals(List.of("scannerFault", "scanStarted", "deviceDiscoveredByScanning", "scanStopped", "bleConnectionRequested"),
                states(outbox.subList(before, outbox.size())));

        // Without an activity a scan can't start, and the call still gets its answer.
        dart.activity.getFlutterEngine().detachFromActivity();
        assertEquals("success false", dart.call(CHANNEL, "startScanning", Map.of("badgeId", "B-42", "rssi", -60)));
    }

    /**
     * Keeps only the onScanStateChanged lines and takes the text between their first and last
     * double quote, so the line onScanStateChanged "scanStarted" gives scanStarted.
     */
    private static List<String> states(List<String> outbox) {
        return outbox.stream().filter(s -> s.contains("onScanStateChanged"))
                .map(s -> s.substring(s.indexOf('"') + 1, s.lastIndexOf('"'))).collect(java.util.stream.Collectors.toList());
    }
}
