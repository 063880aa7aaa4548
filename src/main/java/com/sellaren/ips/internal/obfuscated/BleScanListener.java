/*
 * Callback for each BleScan; ClockHolderImpl's listener only notes its arrival.
 */
package com.sellaren.ips.internal.obfuscated;

public interface BleScanListener {
    void onBleScan(BleScan bleScan);
}
