package ble;

import ble.gatt.BleLibInit;

public final class AdapterState {
    public boolean enabled = false;
    public int state = 10;

    static {
        BleLibInit.init();
    }

    /**
     * Starts off (10) but enabled, so only the state gates emulated multi-advertising.
     */
    public AdapterState() {
        this.state = 10;
        this.enabled = true;
    }
}
