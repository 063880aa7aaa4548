package ble;

/** A scanner of the BLE library (see ble.gatt.ScanController). */
public interface BleScanner {
}
