/*
 * Drives the HCE controller on a simulated NFC device: NfcReader starts the SDK, registers and
 * enables a service, taps a reader into the field, exchanges APDUs and lets it leave. After each
 * step the tests check the HCE entry of the library state map and the AID table held for
 * NfcHceHandler. The last test needs no device; it sends each callback through a binder proxy to a
 * Stub. Each test builds its own NfcReader, so no AID table or state is shared between tests.
 */
package app.hce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.j1.b_2;
import com.telmerex.mobile.sdk.j1.c_2;
import com.telmerex.mobile.sdk.j1.d_2;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HceControllerTest {
    /**
     * Matches what NfcReader.select(0x1234, false) puts after the SELECT header: the fixed prefix,
     * the serial as eight hex digits (00001234), the mode byte 00 for project mode, and four zero
     * bytes.
     */
    private static final String AID = "A0000003570007000012340000000000";

    @Test
    public void startEnableApduDisable() throws Exception {
        NfcReader nfc = new NfcReader(RuntimeEnvironment.getApplication());
        nfc.start();
        // After start the HCE source is initialised but has no AID yet, so a reader could not
        // select it.
        assertEquals(d_2.LibStateInitDone, nfc.states.states.get(c_2.LibSourceHce));

        // The service has to be known to the controller's hceService before enable can register
        // its AID.
        nfc.controller.hceService.addService(0x1234, b_2.ProjectIdMode);
        assertTrue(nfc.controller.enable(0x1234, b_2.ProjectIdMode));
        assertEquals(Collections.singletonList(AID), nfc.handlerAids());
        assertEquals(d_2.LibStateEnabled, nfc.states.states.get(c_2.LibSourceHce));

        byte[][] received = new byte[1][];
        // Captures the payload of whatever APDU the session manager hands on, so the test can see
        // which APDUs go past the SELECT.
        nfc.states.sessionManager.dispatcher.listener = (id, data, channel) -> received[0] = data;
        // Bytes queued before the reader arrives are answered on the SELECT, so the response below
        // is 01 11 followed by status 9000.
        nfc.states.sessionManager.send(RfInterface.NFC_HCE, new byte[]{0x01, 0x11});
        nfc.tap();
        assertEquals("01119000", nfc.send(NfcReader.select(0x1234, false)));
        assertNull(received[0]); // the SELECT only opens the session
        // Nothing else is queued, so this APDU is answered with the bare status word, while its
        // full bytes reach the listener.
        assertEquals("9000", nfc.send("0103000001"));
        assertTrue(Arrays.equals(NfcReader.hex("0103000001"), received[0]));
        nfc.leave();

        // No reader is in the field at this point, so disable succeeds at once.
        assertTrue(nfc.controller.disable(0x1234, b_2.ProjectIdMode));
        // The AID removal may finish only after queued work runs, so the looper is drained before
        // the table is checked.
        NfcReader.idle();
        assertTrue(nfc.handlerAids().isEmpty());
        nfc.tap();
        // With the AID gone, a fresh tap and the same SELECT no longer get 9000.
        assertEquals("6F00", nfc.send(NfcReader.select(0x1234, false)));
    }

    /** While a reader is in the field, a disable keeps the AID until the reader leaves. */
    @Test
    public void disableWaitsForTheReader() throws Exception {
        NfcReader nfc = new NfcReader(RuntimeEnvironment.getApplication());
        nfc.start();
        nfc.controller.hceService.addService(7, b_2.MobileAppIdMode);
        nfc.controller.enable(7, b_2.MobileAppIdMode);
        nfc.tap();
        nfc.send(NfcReader.select(7, true));
        assertEquals(d_2.LibStateConnected, nfc.states.states.get(c_2.LibSourceHce));
        assertTrue(!nfc.controller.disable(7, b_2.MobileAppIdMode));
        // Serial 7 in mobile-app mode gives 00000007 followed by mode byte 01, unlike the 00 that
        // project mode uses.
        assertEquals(Collections.singletonList("A0000003570007000000070100000000"), nfc.handlerAids());
        nfc.leave();
        assertTrue(nfc.handlerAids().isEmpty());
    }

    /** Callbacks sent through a binder reach the Stub's methods; in the same process the Stub itself is used. */
    @Test
    public void callbackStubAnswersItsTransactions() throws Exception {
        List<String> heard = new ArrayList<>();
        // Each callback records its arguments as text, so both order and values can be compared in
        // one list.
        HceLibCallback.Stub stub = new HceLibCallback.Stub() {
            public void onRawData(long timestamp, byte source, byte[] data) {
                heard.add("raw " + timestamp + " " + source + " " + Arrays.toString(data));
            }

            public void onNamedData(long timestamp, byte source, String name, byte[] data) {
                heard.add("named " + timestamp + " " + source + " " + name + " " + Arrays.toString(data));
            }

            public void onInit() {
                heard.add("init");
            }

            public void onStatus(int status) {
                heard.add("status " + status);
            }
        };
        assertSame(stub, HceLibCallback.Stub.asInterface(stub));
        // The Proxy treats the stub as a remote binder, so every call below is marshalled into a
        // transaction and unpacked again by the stub's onTransact.
        HceLibCallback proxy = new HceLibCallback.Stub.Proxy(stub);
        proxy.onInit();
        proxy.onStatus(2);
        proxy.onRawData(5L, (byte) 1, new byte[]{1, 2});
        proxy.onNamedData(4660L, (byte) 0, "s-1", new byte[]{3});
        // The long 4660 and the byte source must both survive the round trip unchanged, and the
        // calls must arrive in the order they were made.
        assertEquals(List.of("init", "status 2", "raw 5 1 [1, 2]", "named 4660 0 s-1 [3]"), heard);
    }
}
