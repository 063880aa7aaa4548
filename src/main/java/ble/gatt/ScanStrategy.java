package ble.gatt;

import java.util.ArrayList;
import java.util.UUID;

/**
 * How the library meets readers: in master mode it scans for the service UUIDs (startScan, stop), in slave mode it
 * advertises them (startScanning, stopScanning). Found devices go to ScanController.onDeviceFound.
 */
public abstract class ScanStrategy {
    public abstract boolean startScan(ArrayList<UUID> uuids);

    public abstract void stop();

    public abstract boolean startScanning(ArrayList<UUID> uuids, com.telmerex.mobile.sdk.c1.i_2 powerLevel);

    public abstract void stopScanning();

    /** A device too far away was found: the scan goes on. */
    public void rejectDevice() {
    }
}
