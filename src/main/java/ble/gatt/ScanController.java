/*
 * Starts and stops scanning through a strategy chosen by platform API level. It reacts to a found
 * device by moving the BleManager into Connecting and asking the GATT server to connect. It shares
 * DeviceHolder, BleController and GattServerManager with the manager that created it, and drives
 * that manager's state machine by writing manager.state and calling processState. Its own mode
 * field selects which strategy calls are made, so it must be kept in step with the manager's mode.
 */
package ble.gatt;

import android.bluetooth.BluetoothDevice;
import android.os.Build;

import ble.BleController;
import ble.BleScanner;
import ble.DeviceHolder;
import ble.DeviceUuid;

import java.util.ArrayList;
import java.util.UUID;

public final class ScanController implements BleScanner {
    public BleController adapter;
    /**
     * Signal strength threshold in dBm, set to -70 in the constructor.
     */
    public int rssiThreshold;
    public GattServerManager gattManager;
    public BleManager manager;
    public DeviceHolder deviceHolder;
    public com.telmerex.mobile.sdk.c1.h_2 mode;
    public com.telmerex.mobile.sdk.c1.i_2 powerLevel;
    public final ScanStrategy scanStrategy;

    public boolean startScanning(ArrayList<UUID> scanUuids) throws com.telmerex.mobile.sdk.d1.e_2 {
        // Slave passes the power level to the strategy and turns UnsupportedOperationException
        // into e_2. Master stops the strategy before startScan. Any other mode returns false.
        switch (this.mode) {
            case BleLibModeSlave:
                try {
                    return this.scanStrategy.startScanning(scanUuids, this.powerLevel);
                } catch (UnsupportedOperationException e) {
                    throw new com.telmerex.mobile.sdk.d1.e_2(e);
                }
            case BleLibModeMaster:
                this.scanStrategy.stop();
                return startScan(scanUuids);
            default:
                return false;
        }
    }

    public void stopScanning() {
        switch (this.mode) {
            case BleLibModeSlave:
                this.scanStrategy.stopScanning();
                break;
            case BleLibModeMaster:
                this.scanStrategy.stop();
                break;
        }
    }

    public ScanController(BleManager ble, DeviceHolder holder, BleController ctrl, GattServerManager gattsmngr, com.telmerex.mobile.sdk.c1.h_2 connectionMode, com.telmerex.mobile.sdk.c1.i_2 ownPowerLevel) {
        this.adapter = ctrl;
        this.rssiThreshold = -70;
        this.gattManager = gattsmngr;
        this.manager = ble;
        this.deviceHolder = holder;
        this.mode = connectionMode;
        this.powerLevel = ownPowerLevel;
        // API level 21 and above get ModernScanStrategy, older levels LegacyScanStrategy; the
        // choice is final for this instance.
        if (Build.VERSION.SDK_INT >= 21) {
            this.scanStrategy = new ModernScanStrategy(this.adapter, this);
        } else {
            this.scanStrategy = new LegacyScanStrategy(this.adapter, this);
        }
    }

    public void onDeviceFound(BluetoothDevice device, int rssiLevel, byte[] advData) {
        boolean gattServerOpen = this.gattManager.hasEnabledService();
        if (!gattServerOpen) {
            return;
        }
        // A device found while already Connecting is ignored, so a second connection attempt is
        // not started.
        if (this.manager.state == com.telmerex.mobile.sdk.c1.c_2.BleStateConnecting) {
            return;
        }
        // The comparison is strict: -80 is below -70 and rejected, while exactly -70 passes.
        if (rssiLevel < this.rssiThreshold) {
            this.scanStrategy.rejectDevice();
            return;
        }
        this.scanStrategy.stop();
        try {
            // If processState throws, the method returns with the state left at Connecting and no
            // device stored.
            this.manager.state = com.telmerex.mobile.sdk.c1.c_2.BleStateConnecting;
            this.manager.processState();
        } catch (com.telmerex.mobile.sdk.d1.e_2 e2) {
            return;
        }
        this.deviceHolder.device = new DeviceUuid(device);
        this.deviceHolder.uuid = null;
        DeviceUuid deviceID = this.deviceHolder.getDevice();
        // A failed connect sets Disconnected, which processState reports and then turns into Idle;
        // if that fails too, the state becomes ErrorGeneral.
        if (deviceID.hasDevice() && this.gattManager.isServerOpen()) {
            try {
                this.gattManager.connectDevice(deviceID);
            } catch (com.telmerex.mobile.sdk.d1.h_2 ex) {
                try {
                    this.manager.state = com.telmerex.mobile.sdk.c1.c_2.BleStateDisconnected;
                    this.manager.processState();
                } catch (com.telmerex.mobile.sdk.d1.e_2 ex2) {
                    this.manager.setState(com.telmerex.mobile.sdk.c1.c_2.BleStateErrorGeneral);
                }
            }
        }
    }

    public void cleanupConnection() throws com.telmerex.mobile.sdk.d1.h_2 {
        // Cancels only when a device is held. Any exception becomes h_2, and gattManager.reset
        // runs in every case.
        try {
            DeviceUuid deviceID = this.deviceHolder.getDevice();
            if (deviceID != null && deviceID.hasDevice()) {
                this.gattManager.cancelConnection();
            }
        } catch (Exception ex) {
            throw new com.telmerex.mobile.sdk.d1.h_2(ex);
        } finally {
            this.gattManager.reset();
        }
    }

    public final boolean startScan(ArrayList<UUID> scanUuids) throws com.telmerex.mobile.sdk.d1.e_2 {
        // Sets Scanning or ErrorGeneral by the strategy's result; processState has no branch work
        // for either state and only reports it.
        boolean started = this.scanStrategy.startScan(scanUuids);
        if (started) {
            this.manager.state = com.telmerex.mobile.sdk.c1.c_2.BleStateScanning;
            this.manager.processState();
        } else {
            this.manager.state = com.telmerex.mobile.sdk.c1.c_2.BleStateErrorGeneral;
            this.manager.processState();
        }
        return started;
    }

    public void stopScanIfMaster() {
        // In slave mode the strategy is left running.
        if (this.mode == com.telmerex.mobile.sdk.c1.h_2.BleLibModeMaster) {
            this.scanStrategy.stop();
        }
    }

    static {
        BleLibInit.init();
    }
}
