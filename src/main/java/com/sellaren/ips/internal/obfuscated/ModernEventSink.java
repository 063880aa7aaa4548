/*
 * Starts and stops a Bluetooth LE scan whose results the system delivers to the SDK service
 * through a pending intent. A receiver registered on the application context listens for BLE_SCAN
 * broadcasts, turns each result list into one scan and dispatches it through a buffer to the
 * listeners. start, stop and setPowerMode are synchronized around the running flag, and changing
 * the power mode restarts a scan that is running.
 */
package com.sellaren.ips.internal.obfuscated;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Scanning from API 26: the system delivers batches of results to the SDK service by pending
 * intent, the service rebroadcasts them as BLE_SCAN, and this sink hands each batch on as a scan.
 */
@SuppressLint("MissingPermission")
public final class ModernEventSink implements EventSink {
    public static final String ACTION_BLE_SCAN = "com.sellaren.ips.action.BLE_SCAN";
    /**
     * The same key as the platform's BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT; the receiver reads
     * the result list only from this key.
     */
    public static final String EXTRA_SCAN_RESULTS = "android.bluetooth.le.extra.LIST_SCAN_RESULT";
    /**
     * A fixed request code makes scanIntent return an equal PendingIntent on every call, which
     * lets stopScan stop the scan that startScan began.
     */
    private static final int REQUEST_CODE = 3;
    private final Context context;
    private final GrayLogger grayLogger;
    private final QueueBuffer buffer = new QueueBuffer();
    private PowerMode powerMode = PowerMode.POWER_SAVE;
    private boolean running;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<ScanResult> results = intent.getParcelableArrayListExtra(EXTRA_SCAN_RESULTS);
            // A broadcast without a result list is ignored.
            if (results != null) {
                buffer.dispatch(EventSink.toBleScan(results));
            }
        }
    };

    public ModernEventSink(Context context, GrayLogger grayLogger) {
        // The receiver is registered on and unregistered from this same application context.
        this.context = context.getApplicationContext();
        this.grayLogger = grayLogger;
    }

    private PendingIntent scanIntent() {
        Intent intent = new Intent().setClassName(context, "com.sellaren.ips.internal.SellarenIPSService");
        // FLAG_MUTABLE lets the system add the result extras to the intent, and
        // FLAG_UPDATE_CURRENT reuses the matching pending intent instead of creating another.
        return PendingIntent.getService(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    private BluetoothLeScanner scanner() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // Null when there is no Bluetooth service or adapter, or when Bluetooth is off.
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }

    private void startScan() {
        BluetoothLeScanner scanner = scanner();
        if (scanner == null) {
            // The sink still counts as running, so a later setPowerMode tries to start the scan
            // again.
            new GrayLoggerAdapter(grayLogger).log("Bluetooth scanning is not available");
            return;
        }
        // HIGH_PERFORMANCE selects low-latency scanning, and any other mode selects low power.
        int mode = powerMode == PowerMode.HIGH_PERFORMANCE ? ScanSettings.SCAN_MODE_LOW_LATENCY : ScanSettings.SCAN_MODE_LOW_POWER;
        // A null filter list matches all advertisements.
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(mode).build(), scanIntent());
    }

    private void stopScan() {
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            scanner.stopScan(scanIntent());
        }
    }

    @Override
    public synchronized void start() {
        // Repeated start calls return here, so the receiver is registered only once.
        if (running) {
            return;
        }
        running = true;
        // The receiver is registered before the scan starts, so it is in place for the first
        // batch; RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(ACTION_BLE_SCAN), ContextCompat.RECEIVER_NOT_EXPORTED);
        startScan();
    }

    @Override
    public synchronized void stop() {
        // stop without a prior start returns here, so unregisterReceiver, which throws
        // IllegalArgumentException for a receiver that is not registered, is not reached.
        if (!running) {
            return;
        }
        running = false;
        stopScan();
        context.unregisterReceiver(receiver);
    }

    @Override
    public synchronized void setPowerMode(PowerMode powerMode) {
        // The mode is stored even while stopped, so the next start scans with it.
        this.powerMode = powerMode;
        if (running) {
            // The scan's settings are fixed when it starts, so applying the new mode means
            // stopping the scan and starting it again.
            stopScan();
            startScan();
        }
    }

    @Override
    public void addListener(BleScanListener listener) {
        // Listeners are held by the buffer through which the receiver dispatches each scan.
        buffer.getBleScanListeners().add(listener);
    }

    @Override
    public void removeListener(BleScanListener listener) {
        buffer.getBleScanListeners().remove(listener);
    }
}
