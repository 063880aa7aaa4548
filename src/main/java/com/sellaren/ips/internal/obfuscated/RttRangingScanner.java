/*
 * Measures Wi-Fi round-trip-time distances to nearby 802.11mc responder access points and logs
 * each successful measurement. start, when the RTT service was obtained, reads responders from the
 * last Wi-Fi scan and builds one ranging request. It then posts a runnable that issues the request
 * and reposts itself every 400 ms on the handler; stop removes all pending handler callbacks.
 * Results arrive on the serial executor, are filtered by status and become RangingMeasurement
 * records. The running flag, changed only inside synchronized start and stop, keeps a second start
 * from scheduling a second chain.
 */
package com.sellaren.ips.internal.obfuscated;

import android.content.Context;
import android.net.MacAddress;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.net.wifi.rtt.RangingRequest;
import android.net.wifi.rtt.RangingResult;
import android.net.wifi.rtt.RangingResultCallback;
import android.net.wifi.rtt.WifiRttManager;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

@RequiresApi(28)
public final class RttRangingScanner implements PowerSource {
    private final Context context;
    private final WifiManager wifiManager;
    private final WifiRttManager rttManager;
    private final String tag;
    private boolean running;
    private final long rangingIntervalMs = 400;
    private Runnable rangingRunnable;
    private final Handler handler;

    public RttRangingScanner(Context context) {
        this.context = context;
        this.tag = RttRangingScanner.class.getSimpleName();
        // new Handler() binds to the looper of the constructing thread, so the constructor must
        // run on a thread that has a looper, and ranging rounds are posted there.
        this.handler = new Handler();

        Object wifiService = context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Either service may be absent; without the RTT manager start returns early, and without
        // the WifiManager no responders are found.
        this.wifiManager = wifiService instanceof WifiManager ? (WifiManager) wifiService : null;

        Object rttService = context.getSystemService(Context.WIFI_RTT_RANGING_SERVICE);
        this.rttManager = rttService instanceof WifiRttManager ? (WifiRttManager) rttService : null;
    }

    /**
     * Copies each field of the result into a record; the MAC address becomes its string form or
     * null, and the last argument is null.
     */
    private final RangingMeasurement toMeasurement(RangingResult result, LogRecordTime logTime) {
        MacAddress macAddress = result.getMacAddress();
        return new RangingMeasurement(
                logTime,
                macAddress != null ? macAddress.toString() : null,
                result.getDistanceMm(),
                result.getDistanceStdDevMm(),
                result.getNumAttemptedMeasurements(),
                result.getNumSuccessfulMeasurements(),
                result.getRangingTimestampMillis(),
                result.getRssi(),
                result.getStatus(),
                null);
    }

    private final void startRanging(RangingRequest request) {
        WifiRttManager manager = rttManager;
        if (manager == null) {
            return;
        }
        RangingResultCallback callback = new RangingResultCallback() {
            @Override
            public void onRangingResults(List<RangingResult> results) {
                System.out.println(results);
                // One log time is created per callback, so every record from the same batch of
                // results carries the same log time.
                final LogRecordTime logTime = new LogRecordTime();
                List<RangingResult> successfulResults = new ArrayList<>();

                // Only measurements with status 0 (success) are logged.
                Iterator<RangingResult> iterator = results.iterator();
                while (iterator.hasNext()) {
                    RangingResult result = iterator.next();
                    if (result.getStatus() == 0) {
                        successfulResults.add(result);
                    }
                }

                for (RangingResult result : successfulResults) {
                    DataLogger.getInstance().log(RttRangingScanner.this.toMeasurement(result, logTime));
                }
            }

            @Override
            public void onRangingFailure(int code) {
            }
        };
        // Results are delivered on AsyncTask.SERIAL_EXECUTOR, one task at a time, not on the
        // handler's thread.
        manager.startRanging(request, AsyncTask.SERIAL_EXECUTOR, callback);

    }

    private final List<ScanResult> getFtmResponders() {
        WifiManager manager = wifiManager;
        // Only results of an earlier scan are read; no new scan is started. A missing manager or a
        // null list gives an empty list.
        List<ScanResult> scanResults = manager != null ? manager.getScanResults() : null;
        if (scanResults != null) {
            List<ScanResult> responders = new ArrayList<>();

            for (ScanResult it : scanResults) {
                if (it.is80211mcResponder()) {
                    responders.add(it);
                }
            }

            return responders;
        } else {
            return CollectionsKt.emptyList();
        }
    }

    private void scheduleRanging() {
        // With no responders nothing is scheduled, yet start still sets running, so later start
        // calls do nothing until stop is called.
        if (getFtmResponders().isEmpty()) {
            return;
        }

        // The scan results are read a second time here; the request built from them is final and
        // reused for every later round.
        final RangingRequest request = new RangingRequest.Builder()
                .addAccessPoints(getFtmResponders())
                .build();

        rangingRunnable = new Runnable() {
            @Override
            public final void run() {
                // Dropping any queued copy before reposting leaves at most one pending run of this
                // runnable on the handler.
                handler.removeCallbacks(rangingRunnable);
                startRanging(request);
                // Example: rounds start about 0, 400 and 800 ms after the first post, each delayed
                // further by the time startRanging takes to return.
                handler.postDelayed(rangingRunnable, rangingIntervalMs);
            }
        };


        handler.post(rangingRunnable);

    }

    @Override
    public void start() {
        synchronized (this) {
            if (running || rttManager == null) {
                return;
            }

            scheduleRanging();
            running = true;
        }
    }

    @Override
    public void stop() {
        synchronized (this) {
            if (!running) {
                return;
            }

            // Removes every callback and message on this handler, ending the repost chain; ranging
            // already handed to the RTT manager is not cancelled here.
            handler.removeCallbacksAndMessages(null);
            running = false;
        }
    }
}
