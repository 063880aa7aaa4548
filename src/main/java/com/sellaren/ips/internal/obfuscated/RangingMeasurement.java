/*
 * Holds one ranging result and writes it as a data-log record of type ANDROID_WIFI_RTT, one named
 * field at a time through a JsonWriter. Only the MAC address, distance and signal strength have
 * getters for other readers.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * One Wi-Fi RTT ranging result as logged.
 */
public final class RangingMeasurement implements LogRecord {
    /**
     * Only this log time's receiveTimeMs1970 is written, as the record's first field.
     */
    private final LogRecordTime time;
    private final String macAddress;
    /**
     * Both distance values stay in millimetres as given; nothing here converts or checks them.
     */
    private final int distanceMm;
    private final int distanceStdDevMm;
    /**
     * Together with successful, written under the longer keys numAttemptedMeasurements and
     * numSuccessfulMeasurements.
     */
    private final int attempted;
    private final int successful;
    private final long rangingTimestampMillis;
    private final int rssi;
    private final int status;
    private final String ssid;

    public RangingMeasurement(LogRecordTime time, String macAddress, int distanceMm, int distanceStdDevMm, int attempted, int successful, long rangingTimestampMillis, int rssi, int status, String ssid) {
        this.time = time;
        this.macAddress = macAddress;
        this.distanceMm = distanceMm;
        this.distanceStdDevMm = distanceStdDevMm;
        this.attempted = attempted;
        this.successful = successful;
        this.rangingTimestampMillis = rangingTimestampMillis;
        this.rssi = rssi;
        this.status = status;
        this.ssid = ssid;
    }

    @Override
    public MeasurementType getType() {
        return MeasurementType.ANDROID_WIFI_RTT;
    }

    @Override
    public void write(JsonWriter writer) throws java.io.IOException {
        writer.write("receiveTimeMs1970", time.receiveTimeMs1970);
        writer.write("macAddress", macAddress);
        writer.write("distanceMm", distanceMm);
        writer.write("distanceStdDevMm", distanceStdDevMm);
        writer.write("numAttemptedMeasurements", attempted);
        writer.write("numSuccessfulMeasurements", successful);
        writer.write("rangingTimestampMillis", rangingTimestampMillis);
        writer.write("rssi", rssi);
        writer.write("status", status);
        // A null SSID leaves the key out of the record instead of writing a null, so readers of
        // the log must treat ssid as optional.
        if (ssid != null) {
            writer.write("ssid", ssid);
        }
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getDistanceMm() {
        return distanceMm;
    }

    public int getRssi() {
        return rssi;
    }
}
