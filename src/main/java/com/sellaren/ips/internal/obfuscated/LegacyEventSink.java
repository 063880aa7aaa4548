/*
 * Runs one unfiltered Bluetooth LE scan whose callback adds each result to the shared QueueBuffer.
 * A main-thread runnable drains the buffer every second and dispatches that batch as one BLE scan.
 * start and stop are synchronized and guarded by running, so repeated calls do nothing.
 * setPowerMode restarts a running scan because the scan mode is fixed when startScan is called.
 */
package com.sellaren.ips.internal.obfuscated;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Scanning before API 26: results arrive one by one through a callback, are queued, and are handed
 * on as one scan per period.
 */
@SuppressLint("MissingPermission")
public final class LegacyEventSink implements EventSink {
    private static final long SCAN_PERIOD_MS = 1000L;
    private final Context context;
    private final QueueBuffer buffer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PowerMode powerMode = PowerMode.POWER_SAVE;
    private boolean running;
    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            buffer.add(result);
        }
    };
    private final Runnable flush = new Runnable() {
        @Override
        public void run() {
            java.util.List<ScanResult> results = buffer.drain();
            // A second with no results sends nothing, so listeners only see non-empty batches.
            if (!results.isEmpty()) {
                buffer.dispatch(EventSink.toBleScan(results));
            }
            // Reposting itself keeps the one-second cycle going until stop removes it.
            handler.postDelayed(this, SCAN_PERIOD_MS);
        }
    };

    public LegacyEventSink(Context context, QueueBuffer buffer) {
        this.context = context.getApplicationContext();
        this.buffer = buffer;
    }

    private BluetoothLeScanner scanner() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // Returns null when the service or adapter is missing or Bluetooth is off; start and stop
        // then have nothing to act on.
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }

    @Override
    public synchronized void start() {
        BluetoothLeScanner scanner = scanner();
        // With Bluetooth off, start returns and leaves running false, so a later start can try
        // again.
        if (running || scanner == null) {
            return;
        }
        running = true;
        // Only HIGH_PERFORMANCE picks low latency; every other mode scans at low power.
        int mode = powerMode == PowerMode.HIGH_PERFORMANCE ? ScanSettings.SCAN_MODE_LOW_LATENCY : ScanSettings.SCAN_MODE_LOW_POWER;
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(mode).build(), callback);
        handler.postDelayed(flush, SCAN_PERIOD_MS);
    }

    @Override
    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        // Removing the pending flush ends the loop; results still queued stay in the buffer.
        handler.removeCallbacks(flush);
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            scanner.stopScan(callback);
        }
    }

    @Override
    public synchronized void setPowerMode(PowerMode powerMode) {
        this.powerMode = powerMode;
        if (running) {
            // Calling stop and then start re-enters these synchronized methods on the same lock,
            // which Java allows.
            stop();
            start();
        }
    }

    @Override
    public void addListener(BleScanListener listener) {
        buffer.getBleScanListeners().add(listener);
    }

    @Override
    public void removeListener(BleScanListener listener) {
        buffer.getBleScanListeners().remove(listener);
    }
}
