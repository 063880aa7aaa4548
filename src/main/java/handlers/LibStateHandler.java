/*
 * Records the latest state reported by each library source in an EnumMap keyed by that source, so
 * a new state replaces the earlier one for the same source. It also maps a source to the RF
 * channel its sessions use. It holds the SessionManager that HceEventDispatcher reaches through it
 * to open, find and answer sessions.
 */
package handlers;

import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.manager.SessionManager;

import java.util.EnumMap;
import java.util.Map;

import listeners.LibStateListener;

/** Keeps the last state of each RF library and the sessions their readers open. */
public class LibStateHandler implements LibStateListener {
    public final SessionManager sessionManager;
    public final Map<com.telmerex.mobile.sdk.j1.c_2, com.telmerex.mobile.sdk.j1.d_2> states = new EnumMap<>(com.telmerex.mobile.sdk.j1.c_2.class);

    public LibStateHandler(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public synchronized void onLibStateChanged(com.telmerex.mobile.sdk.j1.c_2 source, com.telmerex.mobile.sdk.j1.d_2 state) {
        states.put(source, state);
    }

    /**
     * Only LibSourceHce maps to NFC_HCE, and every other source, null included, maps to BLE.
     */
    public RfInterface channelFor(com.telmerex.mobile.sdk.j1.c_2 source) {
        return source == com.telmerex.mobile.sdk.j1.c_2.LibSourceHce ? RfInterface.NFC_HCE : RfInterface.BLE;
    }
}
