package ble;

import android.bluetooth.BluetoothAdapter;

import ble.gatt.BleLibInit;

public final class AdapterState {
    public boolean enabled = false;
    public int state = BluetoothAdapter.STATE_OFF;

    static {
        BleLibInit.init();
    }

    /**
     * Starts off but enabled, so only the state gates emulated multi-advertising.
     */
    public AdapterState() {
        this.state = BluetoothAdapter.STATE_OFF;
        this.enabled = true;
    }
}
