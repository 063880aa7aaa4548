package uk.co.lanbeza.luna.plugins.elatec_ble_id;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.util.ReflectionHelpers;
import uk.co.lanbeza.luna.plugins.elatec_ble_id.ble.BleGattServer;

/** The badge reader and the phone's Bluetooth: the reader advertises, connects, reads the phone's id and answers. */
public final class ElatecReader {
    /**
     * Kept to look up the same BleGattServer instance on each server() call.
     */
    private final Application app;
    public final BluetoothDevice device;
    /**
     * Raised before each read or write, so the first request uses id 1 and every later request
     * gets its own id.
     */
    private int requestId;

    public ElatecReader(Application app) {
        this.app = app;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Fixed address, so each scan result and GATT event comes from this one device.
        device = adapter.getRemoteDevice("C0:FF:EE:00:00:01");
    }

    private List<ScanCallback> scans() {
        // Works on a copy, so a callback that stops its scan while it handles a result does not
        // change the list that advertise or scanError is looping over.
        return new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks());
    }

    public void advertise(int rssi) {
        for (ScanCallback scan : scans()) {
            // The scan result carries no scan record and a timestamp of 0; only the device and the
            // RSSI vary.
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, rssi, 0L));
        }
    }

    public void scanError(int code) {
        for (ScanCallback scan : scans()) {
            scan.onScanFailed(code);
        }
    }

    private BluetoothGattServer server() {
        // Reads the field named server by reflection, so renaming that field in BleGattServer
        // breaks every connect, read, auth and leave.
        return ReflectionHelpers.getField(BleGattServer.Companion.getInstance(app), "server");
    }

    public void connect() {
        shadowOf(server()).notifyConnection(device);
    }

    /** Reads the phone's id characteristic; returns the answer as text. */
    public String readId() {
        BluetoothGattServer server = server();
        // Counting the responses first lets the method pick out only the answer to this read, even
        // when earlier responses are still stored.
        int before = shadowOf(server).getResponses().size();
        shadowOf(server).getGattServerCallback().onCharacteristicReadRequest(device, ++requestId, 0,
                server.getService(BleGattServer.Companion.getSERVICE_UUID()).getCharacteristic(BleGattServer.Companion.getID_UUID()));
        List<byte[]> responses = shadowOf(server).getResponses();
        // The first new response is decoded with the platform's default charset; if the server
        // sent no response, the result is null, and command then prints "id null".
        return responses.size() > before ? new String(responses.get(before)) : null;
    }

    public void authenticate(int verdict) {
        BluetoothGattServer server = server();
        // Sends an unprepared write at offset 0 that needs a response, with a single byte payload;
        // the int is cast to a byte, so 1 becomes 0x01 and 256 becomes 0.
        shadowOf(server).notifyOnCharacteristicWriteRequest(device, ++requestId,
                server.getService(BleGattServer.Companion.getSERVICE_UUID()).getCharacteristic(BleGattServer.Companion.getAUTH_UUID()),
                false, true, 0, new byte[]{(byte) verdict});
    }

    public void leave() {
        // Status 0 together with STATE_DISCONNECTED goes straight to the server's callback, just
        // as a real drop of the link would.
        shadowOf(server()).getGattServerCallback().onConnectionStateChange(device, 0, BluetoothProfile.STATE_DISCONNECTED);
    }

    /** A driver line "@reader advertise RSSI|connect|read|auth VERDICT|leave|scan-error CODE". */
    public String command(String[] words) {
        // words[0] is the "@reader" tag and is not checked; a missing argument throws
        // ArrayIndexOutOfBoundsException, and an argument that is not a number throws
        // NumberFormatException.
        switch (words[1]) {
            case "advertise":
                advertise(Integer.parseInt(words[2]));
                return "advertised";
            case "connect":
                connect();
                return "connected";
            case "read":
                return "id " + readId();
            case "auth":
                authenticate(Integer.parseInt(words[2]));
                return "answered";
            case "leave":
                leave();
                return "left";
            case "scan-error":
                scanError(Integer.parseInt(words[2]));
                return "scan failed";
            default:
                // Any other word does nothing and only reports the setup that the constructor has
                // already done.
                return "Bluetooth on, permissions granted";
        }
    }
}
