package callback;

/** Receiver of the BLE library's data events (see bridge.BleLibBridge). */
public interface BleLibListener {
}
