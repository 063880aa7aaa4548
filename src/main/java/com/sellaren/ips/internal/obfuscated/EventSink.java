/*
 * Declares a scanner that switches power modes and notifies BleScan listeners. It also supplies
 * toBleScan, which turns raw scan results into one BleScan keyed by beacon id.
 */
package com.sellaren.ips.internal.obfuscated;

import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Bluetooth scanning for iBeacons, delivered to listeners as BleScans.
 */
public interface EventSink extends PowerSource {
    int APPLE_COMPANY_ID = 0x004C;

    void setPowerMode(PowerMode powerMode);

    void addListener(BleScanListener listener);

    void removeListener(BleScanListener listener);

    /**
     * The iBeacons among the results, each as its BeaconId with the strongest RSSI heard.
     */
    static BleScan toBleScan(List<ScanResult> results) {
        Map<BeaconIdentifier, Double> strengths = new HashMap<>();
        for (ScanResult result : results) {
            ScanRecord record = result.getScanRecord();
            // A result is skipped if it has no scan record, no data for this manufacturer id,
            // fewer than 23 bytes, or leading bytes other than the expected pair.
            byte[] data = record == null ? null : record.getManufacturerSpecificData(APPLE_COMPANY_ID);
            if (data == null || data.length < 23 || data[0] != 0x02 || data[1] != 0x15) {
                continue;
            }
            StringBuilder uuid = new StringBuilder();
            for (int i = 2; i < 18; i++) {
                // Dashes before bytes 6, 8, 10 and 12 group the 16 bytes as 8-4-4-4-12 lowercase
                // hex digits.
                if (i == 6 || i == 8 || i == 10 || i == 12) {
                    uuid.append('-');
                }
                uuid.append(String.format(Locale.ROOT, "%02x", data[i] & 0xff));
            }
            // Two unsigned 16-bit numbers read big-endian; for example, bytes 0x01 0x02 give 258.
            BeaconId id = new BeaconId(uuid.toString(), ((data[18] & 0xff) << 8) | (data[19] & 0xff), ((data[20] & 0xff) << 8) | (data[21] & 0xff));
            Double known = strengths.get(id);
            // A beacon heard in several results keeps its strongest RSSI.
            if (known == null || result.getRssi() > known) {
                strengths.put(id, (double) result.getRssi());
            }
        }
        // The timestamp is taken at conversion time, not from the results.
        return new BleScan(SystemClock.elapsedRealtimeNanos(), strengths);
    }
}
