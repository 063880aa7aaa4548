/*
 * Pairs a BluetoothDevice with a UUID that is computed at construction. The same address always
 * yields the same name-based UUID (MD5, version 3), so separate instances for one device agree. If
 * there is no device, or reading the address throws, a random UUID is used instead, and that value
 * differs on every call.
 */
package ble;

import android.bluetooth.BluetoothDevice;

import ble.gatt.BleLibInit;

import java.nio.charset.Charset;
import java.util.UUID;

public final class DeviceUuid {
    public BluetoothDevice device = null;
    public UUID uuid;

    static {
        BleLibInit.init();
    }

    public DeviceUuid(BluetoothDevice device) {
        this.device = device;
        this.generateUuid();
    }

    // Derives a stable UUID from the device address, or a random one if there is none.
    public final void generateUuid() {
        if (this.device != null) {
            try {
                // The address is turned into bytes with the platform default charset, so the
                // resulting UUID depends on that charset.
                this.uuid = UUID.nameUUIDFromBytes(this.device.getAddress().getBytes(Charset.defaultCharset()));
            } catch (Exception e) {
                this.uuid = UUID.randomUUID();
            }
        } else {
            this.uuid = UUID.randomUUID();
        }

    }

    public boolean hasDevice() {
        boolean result;
        if (this.device != null) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Bluetooth Device with UUID ");
        builder.append(this.uuid);
        return builder.toString();
    }
}
