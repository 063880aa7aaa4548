/*
 * Exercises BleController through BleCentral under Robolectric, in slave mode. One test follows a
 * service through its whole life: add, enable, a central's write, a chunked read of the queued
 * answer, then disconnect, disable and remove, with the library state checked between steps. The
 * other test checks that a second central is cut off while the first holds the service, and that a
 * cancelled prepared write leaves the session's data as it was.
 */
package ble.gatt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import com.telmerex.mobile.sdk.c1.h_2;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.j1.b_2;
import com.telmerex.mobile.sdk.j1.c_2;
import com.telmerex.mobile.sdk.j1.d_2;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BleControllerTest {
    /**
     * UUIDs of the write and read characteristics, looked up inside the enabled service.
     */
    private static final UUID WRITE = UUID.fromString("6B489E0E-97DE-4D4D-9C06-2505E7BC66BF");
    private static final UUID READ = UUID.fromString("B0F8EDAA-60EB-4EE8-A543-E235A0B6CC52");

    @Test
    public void serviceLifecycleWriteAndChunkedRead() throws Exception {
        BleCentral ble = new BleCentral(RuntimeEnvironment.getApplication(), "11:22:33:44:55:66");
        ble.start(h_2.BleLibModeSlave);
        assertEquals(d_2.LibStateInitDone, ble.states.states.get(c_2.LibSourceBle));
        assertTrue(ble.controller.addService(0x1234, b_2.ProjectIdMode));
        assertTrue(ble.enable(0x1234, b_2.ProjectIdMode));
        // Project 0x1234 shows up as the UUID's first group, "00001234", in project-id mode.
        UUID service = UUID.fromString("00001234-0001-1000-8000-E83935499F35");
        assertEquals(service, ble.server().getServices().get(0).getUuid());
        assertEquals(d_2.LibStateEnabled, ble.states.states.get(c_2.LibSourceBle));

        // The 50 bytes 0 to 49 are queued before the central connects; at 22 bytes per answer,
        // reading them back takes three answers of 22, 22 and 6 bytes.
        byte[] answer = new byte[50];
        for (int i = 0; i < answer.length; i++) answer[i] = (byte) i;
        ble.states.sessionManager.send(RfInterface.BLE, answer);
        byte[][] dispatched = new byte[1][];
        // The listener keeps the last data the dispatcher passes on; it is checked only after the
        // disconnect.
        ble.states.sessionManager.dispatcher.listener = (id, data, channel) -> dispatched[0] = data;
        ble.connect(ble.device);
        ble.write(ble.device, ble.characteristic(0x1234, b_2.ProjectIdMode, WRITE), new byte[]{1, 17, 0, 1});
        assertArrayEquals(new byte[]{1, 17, 0, 1}, ble.states.sessionManager.sessions.find(RfInterface.BLE).data);
        assertArrayEquals(answer, ble.read(ble.device, ble.characteristic(0x1234, b_2.ProjectIdMode, READ)));
        // After the full read, nothing is left in the BLE queue.
        assertNull(ble.states.sessionManager.next(RfInterface.BLE));
        ble.disconnect(ble.device);
        assertArrayEquals(new byte[]{1, 17, 0, 1}, dispatched[0]);
        assertEquals(d_2.LibStateEnabled, ble.states.states.get(c_2.LibSourceBle));

        // After hasService, the test expects the server's services to be gone and the state to be
        // disabled, while the controller still keeps the service until removeService.
        assertTrue(ble.controller.hasService(0x1234, b_2.ProjectIdMode));
        assertTrue(ble.server().getServices().isEmpty());
        assertEquals(d_2.LibStateDisabled, ble.states.states.get(c_2.LibSourceBle));
        assertTrue(ble.controller.removeService(0x1234, b_2.ProjectIdMode));
        assertTrue(ble.controller.connection.gattManager.services.isEmpty());
    }

    /** A second central is refused and cut off while the first holds the service. */
    @Test
    public void otherCentralIsRejected() throws Exception {
        BleCentral ble = new BleCentral(RuntimeEnvironment.getApplication(), "11:22:33:44:55:66");
        ble.start(h_2.BleLibModeSlave);
        ble.controller.addService(9, b_2.MobileAppIdMode);
        ble.enable(9, b_2.MobileAppIdMode);
        // The first central writes first and so holds the service; the other central's write then
        // gets its connection cancelled.
        BluetoothGattCharacteristic write = ble.characteristic(9, b_2.MobileAppIdMode, WRITE);
        ble.write(ble.device, write, new byte[]{1});
        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
        ble.write(other, write, new byte[]{2});
        assertTrue(shadowOf(ble.server()).isConnectionCancelled(other));

        // A cancelled reliable write of the held central is answered and keeps the session's data.
        GattServerManager gatt = ble.controller.connection.gattManager;
        // Request ids 1 and 2 are passed straight to the manager; the prepared write of byte 3 is
        // cancelled by executing with false, and exactly one more response must follow the execute
        // call.
        gatt.onCharacteristicWriteRequest(ble.device, 1, write, true, true, 0, new byte[]{3});
        int responses = shadowOf(ble.server()).getResponses().size();
        gatt.onExecuteWrite(ble.device, 2, false);
        assertEquals(responses + 1, shadowOf(ble.server()).getResponses().size());
        assertArrayEquals(new byte[]{1}, ble.states.sessionManager.sessions.find(RfInterface.BLE).data);
    }
}
