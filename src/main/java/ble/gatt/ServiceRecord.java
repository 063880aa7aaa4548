/*
 * Holds one GATT service, built from a UUID and a list of characteristics, together with its
 * lifecycle state. The service can be rebuilt under a new UUID while it is not Enabled. Equality
 * and hashing follow the current service UUID.
 */
package ble.gatt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.telmerex.mobile.sdk.c1.r;

import java.util.ArrayList;
import java.util.UUID;

public final class ServiceRecord {
    public BluetoothGattService gattService;
    public ArrayList<BleCharacteristic> characteristics;
    public r state;

    public final boolean createService(UUID uuid) {
        // Rebuilding is refused while Enabled. Otherwise a new primary service (type 0) replaces
        // the old one, with fresh characteristics that carry over only UUID, properties and
        // permissions.
        if (this.state == r.ServiceStateEnabled) {
            return false;
        }
        this.gattService = new BluetoothGattService(uuid, 0);
        for (BleCharacteristic oldCharacteristic : this.characteristics) {
            BluetoothGattCharacteristic newChar = new BluetoothGattCharacteristic(oldCharacteristic.characteristic.getUuid(), oldCharacteristic.characteristic.getProperties(), oldCharacteristic.characteristic.getPermissions());
            this.gattService.addCharacteristic(newChar);
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServiceRecord)) {
            return false;
        }
        ServiceRecord other = (ServiceRecord) o;
        // createService replaces the service UUID, and equality and hash change with it, so a
        // record should not be rebuilt while stored in a hashed set or map.
        return other.gattService.getUuid().equals(this.gattService.getUuid());
    }

    @Override
    public int hashCode() {
        return this.gattService.getUuid().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Bluetooth Service with UUID");
        sb.append(this.gattService.getUuid());
        return sb.toString();
    }

    public ServiceRecord(UUID uuid, ArrayList<BleCharacteristic> characteristicList) throws com.telmerex.mobile.sdk.d1.j_2 {
        this.characteristics = new ArrayList<>(10);
        // The caller's list is copied into the record's own list.
        this.characteristics.addAll(characteristicList);
        // Set before createService, which checks for the Enabled state.
        this.state = r.ServiceStateInit;
        if (!createService(uuid)) {
            throw new com.telmerex.mobile.sdk.d1.j_2("Error while create the Bluetooth Service");
        }
    }

    static {
        BleLibInit.init();
    }
}
