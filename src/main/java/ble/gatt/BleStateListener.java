package ble.gatt;

/** Receiver of the GATT server's state changes (see BleManager). */
public interface BleStateListener {
}
