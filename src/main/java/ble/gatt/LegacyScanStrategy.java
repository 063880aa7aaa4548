/*
 * Scans through the adapter that BleController holds and sends each found device, with its RSSI
 * and raw scan record, to ScanController.onDeviceFound; the advertising calls throw or do nothing.
 */
package ble.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import ble.BleController;

import java.util.ArrayList;
import java.util.UUID;

/** Before API 21: BluetoothAdapter.startLeScan, and no advertising. */
public final class LegacyScanStrategy extends ScanStrategy {
    public final BleController adapter;
    public final ScanController controller;

    /**
     * One callback instance serves both start and stop, since stopLeScan must be given the same
     * callback the scan was started with.
     */
    public final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            controller.onDeviceFound(device, rssi, scanRecord);
        }
    };

    public LegacyScanStrategy(BleController adapter, ScanController controller) {
        this.adapter = adapter;
        this.controller = controller;
    }

    @Override
    public boolean startScan(ArrayList<UUID> uuids) {
        // False when the controller has no adapter; otherwise whatever startLeScan reports.
        return adapter.adapter != null && adapter.adapter.startLeScan(uuids.toArray(new UUID[0]), scanCallback);
    }

    @Override
    public void stop() {
        if (adapter.adapter != null) {
            adapter.adapter.stopLeScan(scanCallback);
        }
    }

    @Override
    public boolean startScanning(ArrayList<UUID> uuids, com.telmerex.mobile.sdk.c1.i_2 powerLevel) {
        throw new UnsupportedOperationException("BLE advertising needs API 21");
    }

    /**
     * Nothing to stop, because startScanning never starts advertising.
     */
    @Override
    public void stopScanning() {
    }
}
