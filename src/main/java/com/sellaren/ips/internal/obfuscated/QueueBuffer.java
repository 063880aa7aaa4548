/*
 * Holds the listener sets for Bluetooth scans, app states and step counts, and queues raw scan
 * results until a caller drains them. add and drain share one lock, so no result is returned twice
 * or lost between the copy and the clear. dispatch hands a built scan to each scan listener
 * through the set's forEach.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners of the device events (Bluetooth scans, app states, step counts), and the scan results
 * waiting to be handed on as one scan.
 */
public final class QueueBuffer {
    private final ListenerSet<BleScanListener> bleScanListeners = new ListenerSet<>();
    private final ListenerSet<ApplicationStateListener> applicationStateListeners = new ListenerSet<>();
    private final ListenerSet<StepListener> stepListeners = new ListenerSet<>();
    private final List<android.bluetooth.le.ScanResult> pending = new ArrayList<>();

    public ListenerSet<BleScanListener> getBleScanListeners() {
        return bleScanListeners;
    }

    public ListenerSet<ApplicationStateListener> getApplicationStateListeners() {
        return applicationStateListeners;
    }

    public ListenerSet<StepListener> getStepListeners() {
        return stepListeners;
    }

    public synchronized void add(android.bluetooth.le.ScanResult result) {
        pending.add(result);
    }

    /**
     * The results queued since the last call.
     */
    public synchronized List<android.bluetooth.le.ScanResult> drain() {
        // Copies before clearing, so the list returned stays whole after pending is emptied. An
        // empty queue gives an empty list.
        List<android.bluetooth.le.ScanResult> drained = new ArrayList<>(pending);
        pending.clear();
        return drained;
    }

    public void dispatch(final BleScan bleScan) {
        bleScanListeners.forEach(new kotlin.jvm.functions.Function1<BleScanListener, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(BleScanListener listener) {
                listener.onBleScan(bleScan);
                return kotlin.Unit.INSTANCE;
            }
        });
    }
}
