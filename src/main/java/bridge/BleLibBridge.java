package bridge;

import android.util.Log;

import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.manager.SessionManager;

import java.util.UUID;

import ble.gatt.BleController;
import callback.BleLibListener;
import handlers.LibStateHandler;
import sessions.ChannelSession;

/**
 * The BLE library's data listener: a central's write becomes the BLE session's pending message, and the SDK's next
 * queued message is put in the read characteristic for that central.
 */
public class BleLibBridge implements BleLibListener {
    public final BleController controller;
    public final LibStateHandler stateHandler;
    public final SessionManager eventQueue;

    public BleLibBridge(BleController controller, LibStateHandler stateHandler) {
        this.controller = controller;
        this.stateHandler = stateHandler;
        this.eventQueue = stateHandler.sessionManager;
    }

    public RfInterface createEvent(com.telmerex.mobile.sdk.j1.c_2 source) {
        return stateHandler.channelFor(source);
    }

    /** The id mode's byte, as in HCE AIDs: 1 for MobileAppIdMode, else 0. */
    public int validateIdMode(com.telmerex.mobile.sdk.j1.b_2 mode) {
        return mode == com.telmerex.mobile.sdk.j1.b_2.MobileAppIdMode ? 1 : 0;
    }

    public void onCharacteristicWritten(com.telmerex.mobile.sdk.j1.c_2 source, long projectId, com.telmerex.mobile.sdk.j1.b_2 mode, byte[] data, UUID writer) {
        RfInterface channel = createEvent(source);
        ChannelSession session = eventQueue.sessions.open(channel, writer, projectId);
        session.data = data;
        session.pendingDispatch = true;
        byte[] message = eventQueue.next(channel);
        if (message != null) {
            try {
                controller.connection.writeCharacteristic(controller.buildServiceUuid(projectId, mode), controller.readCharUuid, message, 0);
            } catch (Exception e) {
                Log.w("BleLibBridge", "Answer not written", e);
            }
        }
    }

    /** A read is served to the session's central while a message waits for it. */
    public boolean shouldNotify(com.telmerex.mobile.sdk.j1.c_2 source, long projectId, com.telmerex.mobile.sdk.j1.b_2 mode, UUID reader) {
        RfInterface channel = createEvent(source);
        ChannelSession session = eventQueue.sessions.find(channel);
        return session != null && reader.equals(session.connectionId) && eventQueue.next(channel) != null;
    }

    public void onServiceConnectionChanged(com.telmerex.mobile.sdk.j1.c_2 source, long projectId, com.telmerex.mobile.sdk.j1.b_2 mode) {
        Log.d("BleLibBridge", "Service " + projectId + " " + mode + " removed");
    }

    public void onServiceEnabled(com.telmerex.mobile.sdk.j1.c_2 source, long projectId, com.telmerex.mobile.sdk.j1.b_2 mode) {
        Log.d("BleLibBridge", "Service " + projectId + " " + mode + " enabled");
    }
}
