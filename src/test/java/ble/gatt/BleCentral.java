/*
 * Simulates, under Robolectric shadows, a phone whose Bluetooth adapter is on and able to
 * advertise, and drives a BleController both as the SDK would and as a remote central would. The
 * constructor prepares the adapter and the LE feature, and start builds and initializes the
 * controller; after that, server() reaches the controller's GATT server for every other call.
 * enable runs a helper thread that stands in for the Bluetooth stack and reports the added service
 * back to the GATT manager. connect, write and disconnect inject central events through the shadow
 * server and then drain the main looper, while read calls the manager's read callback in a loop.
 * command maps the words of a driver line onto these calls and returns a text report.
 */
package ble.gatt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.telmerex.mobile.sdk.manager.SessionManager;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.hce.NfcReader;
import bridge.BleLibBridge;
import handlers.LibStateHandler;

/**
 * The BLE device: the phone's adapter (on, able to advertise), its Bluetooth stack confirming added services, and a
 * central that connects, writes and reads. start() makes the SDK's calls: the controller with its listeners, initialized.
 */
public final class BleCentral {
    /**
     * Replaced by the SDK's own handler when command receives "sdk"; every report reads the BLE
     * entry of its states map.
     */
    public LibStateHandler states = new LibStateHandler(new SessionManager());
    public final BluetoothDevice device;
    public BleController controller;
    private final Application app;
    /**
     * Incremented before each write and read request, so each request the central sends carries a
     * new id, starting at 1.
     */
    private int requestId;
    /**
     * Set by the "sdk" and "enable" commands so that later "write" and "read" commands find their
     * characteristic in the service last enabled; until then the project is 0 and the mode is
     * null.
     */
    private long lastProject;
    private com.telmerex.mobile.sdk.j1.b_2 lastMode;

    public BleCentral(Application app, String address) {
        this.app = app;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The state, enabled flag, advertising support and LE system feature are all set on the
        // shadows here, before start creates the controller.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // This device is the central that command connects, writes, reads and disconnects with.
        device = adapter.getRemoteDevice(address);
    }

    public void start(com.telmerex.mobile.sdk.c1.h_2 mode) throws Exception {
        // start must run before server, enable, characteristic or any command except "sdk", since
        // they all dereference controller. The listener is assigned before initialize, so states
        // already holds the init-done state when start returns; the bridge callback is set only
        // afterwards.
        controller = new BleController(app);
        controller.stateListener = states;
        controller.initialize(mode);
        controller.setCallback(new BleLibBridge(controller, states));
    }

    public BluetoothGattServer server() {
        // Reads through controller on each call, so after "sdk" swaps the controller this returns
        // the SDK's server.
        return controller.connection.gattManager.gattServer;
    }

    /** Enables the service while the stack confirms it from its own thread, as Android's does. */
    public boolean enable(long projectId, com.telmerex.mobile.sdk.j1.b_2 mode) throws Exception {
        UUID uuid = controller.buildServiceUuid(projectId, mode);
        GattServerManager gatt = controller.connection.gattManager;
        Thread stack = new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                BluetoothGattService service = gatt.gattServer.getService(uuid);
                if (service != null) {
                    gatt.onServiceAdded(0, service);
                    return;
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        stack.start();
        // Runs on the caller's thread while the stack thread polls, so isServiceAdded has to
        // receive the confirmation from the other thread.
        boolean enabled = controller.isServiceAdded(projectId, mode);
        // Joining keeps a late onServiceAdded from the stack thread from landing during the
        // caller's next steps.
        stack.join();
        return enabled;
    }

    public BluetoothGattCharacteristic characteristic(long projectId, com.telmerex.mobile.sdk.j1.b_2 mode, UUID uuid) throws Exception {
        // getService returns null when no service with the built UUID is on the server, for
        // example before enable, and the chained getCharacteristic then throws
        // NullPointerException.
        return server().getService(controller.buildServiceUuid(projectId, mode)).getCharacteristic(uuid);
    }

    public void connect(BluetoothDevice central) {
        // Draining the main looper lets callbacks the server posted there run before the caller
        // checks state.
        shadowOf(server()).notifyConnection(central);
        idle();
    }

    public void write(BluetoothDevice central, BluetoothGattCharacteristic characteristic, byte[] data) {
        // The flags make this a single, non-prepared write that needs a response, at offset 0.
        shadowOf(server()).notifyOnCharacteristicWriteRequest(central, ++requestId, characteristic, false, true, 0, data);
        idle();
    }

    /** A long read: each answer carries at most MTU - 1 (22) bytes, and a shorter one ends the read. */
    public byte[] read(BluetoothDevice central, BluetoothGattCharacteristic characteristic) {
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        // Each round sends a read at the running offset and takes the answer to that request
        // alone.
        for (int offset = 0; ; ) {
            // The count taken before the call marks where this request's answer will be, so older
            // responses are never read again.
            int before = shadowOf(server()).getResponses().size();
            controller.connection.gattManager.onCharacteristicReadRequest(central, ++requestId, offset, characteristic);
            List<byte[]> responses = shadowOf(server()).getResponses();
            // No new response, or one with a null value, ends the read with what has been
            // collected so far.
            if (responses.size() == before || responses.get(before) == null) {
                return value.toByteArray();
            }
            // Answers longer than 22 bytes are clipped. For a 50-byte value the reads at offsets
            // 0, 22 and 44 return 22, 22 and 6 bytes, and the 6-byte chunk ends the loop after
            // three answers; for a value of exactly 44 bytes, a third read is needed and must come
            // back empty or null.
            byte[] chunk = Arrays.copyOf(responses.get(before), Math.min(22, responses.get(before).length));
            value.write(chunk, 0, chunk.length);
            offset += chunk.length;
            if (chunk.length < 22) {
                return value.toByteArray();
            }
        }
    }

    public void disconnect(BluetoothDevice central) {
        shadowOf(server()).notifyDisconnection(central);
        idle();
    }

    /**
     * A driver line "@ble start master|slave, sdk|add|enable|disable|remove PROJECT MODE, queue HEX, connect, write HEX,
     * read, leave" (MODE: project or app); the SDK's calls and the central's, with what they gave.
     */
    public String command(String[] words) throws Exception {
        // words[3] equal to "app" selects MobileAppIdMode, and anything else, or no fourth word,
        // selects ProjectIdMode. words[2] is parsed only when it is all digits, otherwise the
        // project is 0: "@ble add 4660 app" gives project 4660 in app mode, while "0x1234" gives
        // 0. A digit string too large for a long makes parseLong throw NumberFormatException.
        com.telmerex.mobile.sdk.j1.b_2 mode = words.length > 3 && words[3].equals("app")
                ? com.telmerex.mobile.sdk.j1.b_2.MobileAppIdMode : com.telmerex.mobile.sdk.j1.b_2.ProjectIdMode;
        long project = words.length > 2 && words[2].matches("\\d+") ? Long.parseLong(words[2]) : 0;
        switch (words[1]) {
            case "start":
                // Any word other than "slave", or none, selects master mode; a line without a
                // third word throws ArrayIndexOutOfBoundsException here.
                start(words[2].equals("slave") ? com.telmerex.mobile.sdk.c1.h_2.BleLibModeSlave : com.telmerex.mobile.sdk.c1.h_2.BleLibModeMaster);
                break;
            case "sdk": // the controller the SDK's BLE activation made; the stack confirms the services it added
                g.a_2 sdk = (g.a_2) g.a_2.c;
                controller = sdk.ble;
                states = sdk.handler;
                lastProject = project;
                lastMode = mode;
                // Each service already on the SDK's server is reported as added with status 0, as
                // the stack would report it.
                for (BluetoothGattService service : server().getServices()) controller.connection.gattManager.onServiceAdded(0, service);
                break;
            case "add":
                return "added " + controller.addService(project, mode);
            case "enable":
                lastProject = project;
                lastMode = mode;
                // Also records the project and mode, so a following "write" or "read" addresses
                // this service.
                return "enabled " + enable(project, mode) + ", GATT services " + server().getServices().size() + ", state " + states.states.get(com.telmerex.mobile.sdk.j1.c_2.LibSourceBle);
            case "disable":
                // The report pairs hasService's result with the number of services left on the
                // GATT server after that call.
                return "disabled " + controller.hasService(project, mode) + ", GATT services " + server().getServices().size();
            case "remove":
                // Counts the GATT manager's own service list, not the server's list.
                return "removed " + controller.removeService(project, mode) + ", services " + controller.connection.gattManager.services.size();
            case "queue":
                // The hex bytes wait in the BLE session's queue until a central read takes them.
                states.sessionManager.send(com.telmerex.mobile.sdk.api.types.RfInterface.BLE, NfcReader.hex(words[2]));
                return "queued";
            case "connect":
                connect(device);
                break;
            case "write":
                write(device, characteristic(lastProject, lastMode, controller.writeCharUuid), NfcReader.hex(words[2]));
                // The report shows the data the BLE session holds after the write.
                return "written, session data " + hcelib.HexUtil.toHex(states.sessionManager.sessions.find(com.telmerex.mobile.sdk.api.types.RfInterface.BLE).data);
            case "read":
                // Counting responses before and after gives the number of answers this read took,
                // for example 3 for a 50-byte value.
                int before = shadowOf(server()).getResponses().size();
                String value = hcelib.HexUtil.toHex(read(device, characteristic(lastProject, lastMode, controller.readCharUuid)));
                return "read " + value + " in " + (shadowOf(server()).getResponses().size() - before) + " answers";
            default:
                // Any other verb, "leave" included, disconnects the central.
                disconnect(device);
                break;
        }
        // Commands that break out of the switch report only the current BLE library state.
        return "state " + states.states.get(com.telmerex.mobile.sdk.j1.c_2.LibSourceBle);
    }

    public static void idle() {
        // Runs everything queued on the main looper so far; each injected central event is
        // followed by this call.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
