/*
 * Scans with a BluetoothLeScanner and advertises with a BluetoothLeAdvertiser, both taken from
 * BleController at each call. Scan results go to ScanController.onDeviceFound. Scan and
 * advertising failures arrive later through the callbacks and put the controller's manager into
 * BleStateErrorGeneral.
 */
package ble.gatt;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.ParcelUuid;

import ble.BleController;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** API 21+: BluetoothLeScanner and BluetoothLeAdvertiser. */
public final class ModernScanStrategy extends ScanStrategy {
    public final BleController adapter;
    public final ScanController controller;

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // A result without a scan record passes null bytes on rather than failing.
            controller.onDeviceFound(result.getDevice(), result.getRssi(), result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
        }

        @Override
        public void onScanFailed(int errorCode) {
            controller.manager.setState(com.telmerex.mobile.sdk.c1.c_2.BleStateErrorGeneral);
        }
    };

    public final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartFailure(int errorCode) {
            controller.manager.setState(com.telmerex.mobile.sdk.c1.c_2.BleStateErrorGeneral);
        }
    };

    public ModernScanStrategy(BleController adapter, ScanController controller) {
        this.adapter = adapter;
        this.controller = controller;
    }

    @Override
    public boolean startScan(ArrayList<UUID> uuids) {
        BluetoothLeScanner scanner = adapter.getScanner();
        if (scanner == null) {
            return false;
        }
        // One filter per UUID; the scanner reports a device that matches any one of the filters.
        List<ScanFilter> filters = new ArrayList<>(uuids.size());
        for (UUID uuid : uuids) {
            filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
        }
        scanner.startScan(filters, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
        // True only means the scan was requested; a later failure is reported through
        // onScanFailed, not here.
        return true;
    }

    @Override
    public void stop() {
        BluetoothLeScanner scanner = adapter.getScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }

    /**
     * Advertises the UUIDs, connectable; an advertisement still registered from before is stopped first. The manager
     * moves to Advertising once the request is made.
     */
    @Override
    public boolean startScanning(ArrayList<UUID> uuids, com.telmerex.mobile.sdk.c1.i_2 powerLevel) {
        BluetoothLeAdvertiser advertiser = adapter.getAdvertiser();
        if (advertiser == null) {
            // Unlike startScan, a missing advertiser throws instead of returning false.
            throw new UnsupportedOperationException("BLE advertising not supported");
        }
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(true)
                .build();
        AdvertiseData.Builder data = new AdvertiseData.Builder();
        for (UUID uuid : uuids) {
            data.addServiceUuid(new ParcelUuid(uuid));
        }
        // Starting with a callback that is already advertising would fail as already started, so
        // the shared callback is freed first.
        advertiser.stopAdvertising(advertiseCallback);
        advertiser.startAdvertising(settings, data.build(), advertiseCallback);
        // The state is set before the system confirms; if the start fails, onStartFailure then
        // moves it to BleStateErrorGeneral.
        controller.manager.setState(com.telmerex.mobile.sdk.c1.c_2.BleStateAdvertising);
        return true;
    }

    @Override
    public void stopScanning() {
        // The advertiser is fetched afresh, so nothing is stopped when the adapter no longer
        // yields one.
        BluetoothLeAdvertiser advertiser = adapter.getAdvertiser();
        if (advertiser != null) {
            advertiser.stopAdvertising(advertiseCallback);
        }
    }
}
