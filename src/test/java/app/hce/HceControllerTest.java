package app.hce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.j1.b_2;
import com.telmerex.mobile.sdk.j1.c_2;
import com.telmerex.mobile.sdk.j1.d_2;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HceControllerTest {
    private static final String AID = "A0000003570007000012340000000000";

    @Test
    public void startEnableApduDisable() throws Exception {
        NfcReader nfc = new NfcReader(RuntimeEnvironment.getApplication());
        nfc.start();
        assertEquals(d_2.LibStateInitDone, nfc.states.states.get(c_2.LibSourceHce));

        nfc.controller.hceService.addService(0x1234, b_2.ProjectIdMode);
        assertTrue(nfc.controller.enable(0x1234, b_2.ProjectIdMode));
        assertEquals(Collections.singletonList(AID), nfc.handlerAids());
        assertEquals(d_2.LibStateEnabled, nfc.states.states.get(c_2.LibSourceHce));

        byte[][] received = new byte[1][];
        nfc.states.sessionManager.dispatcher.listener = (id, data, channel) -> received[0] = data;
        nfc.states.sessionManager.send(RfInterface.NFC_HCE, new byte[]{0x01, 0x11});
        nfc.tap();
        assertEquals("01119000", nfc.send(NfcReader.select(0x1234, false)));
        assertNull(received[0]); // the SELECT only opens the session
        assertEquals("9000", nfc.send("0103000001"));
        assertTrue(Arrays.equals(NfcReader.hex("0103000001"), received[0]));
        nfc.leave();

        assertTrue(nfc.controller.disable(0x1234, b_2.ProjectIdMode));
        NfcReader.idle();
        assertTrue(nfc.handlerAids().isEmpty());
        nfc.tap();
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
        assertEquals(Collections.singletonList("A0000003570007000000070100000000"), nfc.handlerAids());
        nfc.leave();
        assertTrue(nfc.handlerAids().isEmpty());
    }
}
