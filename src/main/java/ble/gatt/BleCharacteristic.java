/*
 * Holds one GATT characteristic together with a pair of fixed-size byte buffers: one stages
 * incoming writes and one holds data ready to be read. The constructor caps the size at 250 bytes
 * and maps the access mode to Android property and permission flags. write fills the write buffer,
 * swapBuffers turns it into the read buffer, and reset clears both. Equality and hashing rest only
 * on the characteristic and service UUIDs.
 */
package ble.gatt;

import android.bluetooth.BluetoothGattCharacteristic;

import com.telmerex.mobile.sdk.ble.BleAccess;

import java.util.Arrays;
import java.util.UUID;

public final class BleCharacteristic {
    public BluetoothGattCharacteristic characteristic;
    public UUID characteristicUuid;
    public UUID serviceUuid;
    public int capacity;
    public byte[] writeBuffer;
    public byte[] readBuffer;
    public int writeLength;
    public int readLength;

    static {
        // Runs BleLibInit.initialize once, when the class is loaded.
        BleLibInit.initialize();
    }

    public BleCharacteristic(int capacity, UUID characteristicUuid, UUID serviceUuid, BleAccess access) throws com.telmerex.mobile.sdk.d1.e_2 {
        this.characteristicUuid = characteristicUuid;
        this.capacity = capacity;
        this.serviceUuid = serviceUuid;
        int properties;
        int permissions;
        // The limit check runs before allocation, so a capacity of 251 fails with e_2, while 0 is
        // accepted and yields empty buffers.
        if(this.capacity > 250) {
            throw new com.telmerex.mobile.sdk.d1.e_2("Capacity higher than 250 byte");
        } else {
            this.readBuffer = new byte[this.capacity];
            this.writeBuffer = new byte[this.capacity];
            this.readLength = 0;
            this.writeLength = 0;
            if(access == BleAccess.BleAccessNotSet) {
                throw new com.telmerex.mobile.sdk.d1.e_2("Error during BluetoothCharacteristic init, set Access condition.");
            } else {
                // Properties 2 and 8 are the platform's read and write property flags, and
                // permissions 1 and 16 are its read and write permission flags; read-write ORs
                // each pair into 10 and 17.
                switch(access) {
                    case BleAccessReadOnly:
                        properties = 2;
                        permissions = 1;
                        break;
                    case BleAccessWriteOnly:
                        properties = 8;
                        permissions = 16;
                        break;
                    case BleAccessReadWrite:
                        properties = 10;
                        permissions = 17;
                        break;
                    default:
                        throw new com.telmerex.mobile.sdk.d1.e_2("Error during BluetoothCharacteristic init");
                }

                try {
                    this.characteristic = new BluetoothGattCharacteristic(this.characteristicUuid, properties, permissions);
                } catch (Exception exception) {
                    throw new com.telmerex.mobile.sdk.d1.e_2("Error during BluetoothCharacteristic init", exception);
                }
            }
        }
    }

    public void reset() {
        // Only the used prefix needs zeroing, because bytes from each length to the end of the
        // buffer are already zero.
        Arrays.fill(this.writeBuffer, 0, this.writeLength, (byte)0);
        this.writeLength = 0;
        Arrays.fill(this.readBuffer, 0, this.readLength, (byte)0);
        this.readLength = 0;
    }

    /**
     * Null data or an offset past capacity is dropped silently. Otherwise data is cut to what
     * fits, and writeLength only grows, as a high-water mark. Example with capacity 250: writing
     * 10 bytes at offset 245 copies 5 bytes and sets writeLength to 250.
     */
    public void write(byte[] data, int offset) {
        if(data == null || offset < 0 || offset > this.capacity) {
            return;
        }

        int length = Math.min(data.length, this.capacity - offset);
        System.arraycopy(data, 0, this.writeBuffer, offset, length);
        this.writeLength = Math.max(this.writeLength, offset + length);
    }

    /**
     * The staged write data becomes the readable data, and the old read buffer, zeroed over its
     * used length, becomes the empty write buffer. Example: readLength 4 and writeLength 10 give
     * readLength 10 and writeLength 0. write, reset and this method only touch bytes below the
     * tracked lengths, so bytes from each length to the end stay zero.
     */
    public void swapBuffers() {
        int oldReadLength = this.readLength;
        this.readLength = this.writeLength;
        byte[] temp = this.readBuffer;
        this.readBuffer = this.writeBuffer;
        this.writeBuffer = temp;
        Arrays.fill(temp, 0, oldReadLength, (byte)0);
        this.writeLength = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof BleCharacteristic)) {
            return false;
        } else if(obj == this) {
            return true;
        } else {
            BleCharacteristic rhs = (BleCharacteristic)obj;
            return rhs.characteristicUuid.equals(this.characteristicUuid) && rhs.serviceUuid.equals(this.serviceUuid);
        }
    }

    @Override
    public int hashCode() {
        // Mixes the two UUIDs that equals compares, so equal characteristics hash alike whatever
        // their capacity or buffer contents.
        int result = (this.characteristicUuid != null ? this.characteristicUuid.hashCode() : 0) + 181;
        return result * 181 + (this.serviceUuid != null ? this.serviceUuid.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "" + ("Bluetooth Characteristic with UUID " + this.characteristic.getUuid() + " and " + this.capacity + " Bytes");
    }
}
