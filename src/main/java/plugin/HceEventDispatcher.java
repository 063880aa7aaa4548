/*
 * Connects the HCE library's callbacks to the session machinery that LibStateHandler exposes.
 * onDataReceived stores each APDU in its channel's session, and onDataComplete on the same channel
 * then forwards that APDU if it is marked and builds the reply. onDataComplete finds the session
 * by channel alone, so it depends on onDataReceived having opened that session first. The service
 * callbacks only log, and so does the response listener made in the constructor.
 */
package plugin;

import android.util.Log;

import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.manager.SessionManager;

import java.util.UUID;

import app.hce.HceController;
import events.HceEventSink;
import handlers.LibStateHandler;
import sessions.ChannelSession;

/**
 * The HCE library's event sink: service results and states go to the state handler, a reader's data to the HCE
 * session, and the SDK's answer (its next queued message, then status 9000) back to the reader. A session's first
 * APDU, the SELECT, only opens it; the data APDUs after it go to the SDK.
 */
public class HceEventDispatcher implements HceEventSink {
    public interface ResponseListener {
        void onResponse(long serialNumber, RfInterface channel);
    }

    public final HceController controller;
    public final LibStateHandler stateHandler;
    public final ResponseListener responseListener;

    public HceEventDispatcher(HceController controller, LibStateHandler stateHandler) {
        this.controller = controller;
        this.stateHandler = stateHandler;
        this.responseListener = (serialNumber, channel) -> Log.d("HceEventDispatcher", "Response sent for " + serialNumber + " on " + channel);
    }

    public void onServiceUpdate(com.telmerex.mobile.sdk.j1.c_2 source, long serialNumber, com.telmerex.mobile.sdk.j1.b_2 mode) {
        Log.d("HceEventDispatcher", "Service " + serialNumber + " " + mode + " enabled");
    }

    public void onServiceTaskComplete(com.telmerex.mobile.sdk.j1.c_2 source, long serialNumber, com.telmerex.mobile.sdk.j1.b_2 mode) {
        Log.d("HceEventDispatcher", "Service " + serialNumber + " " + mode + " disabled");
    }

    public void onLibStateChanged(com.telmerex.mobile.sdk.j1.c_2 source, com.telmerex.mobile.sdk.j1.d_2 state) {
        stateHandler.onLibStateChanged(source, state);
    }

    public RfInterface toSourceType(com.telmerex.mobile.sdk.j1.c_2 source) {
        return stateHandler.channelFor(source);
    }

    /** The mode byte of the AID: 1 for MobileAppIdMode, else 0. */
    public int toModeType(com.telmerex.mobile.sdk.j1.b_2 mode) {
        return mode == com.telmerex.mobile.sdk.j1.b_2.MobileAppIdMode ? 1 : 0;
    }

    public void onDataReceived(com.telmerex.mobile.sdk.j1.c_2 source, long serialNumber, com.telmerex.mobile.sdk.j1.b_2 mode, byte[] data, UUID session) {
        // The session is looked up through the sessions object by channel, session UUID and serial
        // number, and its fields carry the data on to onDataComplete.
        ChannelSession current = stateHandler.sessionManager.sessions.open(toSourceType(source), session, serialNumber);
        // This is set before the data is replaced: a session holding no data yet is not marked,
        // and a session that already held data is. In both cases the new APDU replaces the old
        // one, so a dispatch always sends the newest data.
        current.pendingDispatch = current.data != null;
        current.data = data;
    }

    public void onDataComplete(com.telmerex.mobile.sdk.j1.c_2 source, long serialNumber, com.telmerex.mobile.sdk.j1.b_2 mode, UUID session) {
        RfInterface channel = toSourceType(source);
        SessionManager sessionManager = stateHandler.sessionManager;
        ChannelSession current = sessionManager.sessions.find(channel);
        // Only a marked session's data goes to the dispatcher, but the reply below is built either
        // way.
        if (current.pendingDispatch) {
            sessionManager.dispatcher.dispatch(serialNumber, current.data, channel);
        }
        // When nothing is queued for the channel, message is null and the reply holds only the
        // status word.
        byte[] message = sessionManager.next(channel);
        int length = message == null ? 0 : message.length;
        // Two extra bytes hold the status word. For example, a 3-byte message gives a 5-byte
        // reply: the message at bytes 0 to 2, 0x90 at byte 3, and 0x00 at byte 4, which the new
        // array's zero fill provides.
        byte[] response = new byte[length + 2];
        if (message != null) {
            System.arraycopy(message, 0, response, 0, length);
            // post is called only when a queued message actually went into the reply.
            sessionManager.post(serialNumber, channel);
        }
        response[length] = (byte) 0x90;
        controller.hceService.sendResponse(serialNumber, mode, response);
    }
}
