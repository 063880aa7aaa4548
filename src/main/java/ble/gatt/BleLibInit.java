package ble.gatt;

/** Load-time hooks of the BLE library's classes; this build needs no set-up. */
public final class BleLibInit {
    public static void init() {
    }

    public static void initialize() {
    }
}
