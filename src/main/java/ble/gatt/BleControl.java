package ble.gatt;

/** The BLE library as its manager sees it (see BleController). */
public interface BleControl {
}
