/*
 * Holds at most one DeviceUuid. release detaches it, keeping its UUID in uuid while clearing both
 * fields of that DeviceUuid and the reference to it.
 */
package ble;

import ble.gatt.BleLibInit;

import java.util.UUID;

public class DeviceHolder {
    public DeviceUuid device;
    public UUID uuid;

    static {
        BleLibInit.init();
    }

    public DeviceUuid getDevice() {
        DeviceUuid current = this.device;
        return current == null ? null : this.device;
    }

    public void release() {
        DeviceUuid current = this.device;
        if (current != null) {
            // This copy has to happen before current.uuid is nulled below, otherwise the UUID
            // would be lost on release.
            this.uuid = current.uuid;
            current.device = null;
            current.uuid = null;
            this.device = null;
        }

    }
}
