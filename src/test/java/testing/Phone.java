/*
 * Feeds the SDK's tests with simulated phone input: Bluetooth scan results broadcast under the
 * SDK's scan action, GPS fixes passed through Robolectric's location manager, and accelerometer
 * and magnetometer events passed to registered sensor listeners. Every method is static. The
 * sensor events share one clock that only moves forward, so sensors must be added before step is
 * called.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The phone's Bluetooth scans and motion sensors, as the SDK's tests feed them.
 */
public final class Phone {
    /**
     * Nanosecond timestamp of the last sensor event. It is static and never reset, so it keeps
     * growing across calls and tests in the same class loader.
     */
    private static long sensorTime;

    private Phone() {
    }

    /** One scan hearing the iBeacons f7826da6-4fa2-4e98-8024-bc5b71e0893e_1_MINOR, given as MINOR, RSSI, MINOR, RSSI, ... */
    public static void beacons(int... minorsAndRssis) {
        // Major 1 is the default map.
        beaconsOfMajor(1, minorsAndRssis);
    }

    /** The same, for the iBeacons of another major (a building's map). */
    public static void beaconsOfMajor(int major, int... minorsAndRssis) {
        ArrayList<ScanResult> results = new ArrayList<>();
        // Reads the arguments in pairs. An odd count throws when the RSSI of the last pair is
        // read.
        for (int i = 0; i < minorsAndRssis.length; i += 2) {
            // Fills all 30 bytes: a 9-byte prefix, the UUID as two 8-byte halves, a 2-byte major,
            // a 2-byte minor and one last byte. Casting to short wraps a major or minor above
            // 32767.
            ByteBuffer record = ByteBuffer.allocate(30).put(new byte[]{2, 1, 6, 26, (byte) 0xff, 0x4c, 0, 2, 0x15})
                    .putLong(0xf7826da64fa24e98L).putLong(0x8024bc5b71e0893eL).putShort((short) major).putShort((short) minorsAndRssis[i]).put((byte) -59);
            // Every result comes from the same device address and carries the RSSI of its pair.
            results.add(new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), ScanRecord.parseFromBytes(record.array()),
                    minorsAndRssis[i + 1], 0L));
        }
        // Each receiver registered for this action gets the whole list in one broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.sellaren.ips.action.BLE_SCAN")
                .putParcelableArrayListExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT", results));
    }

    /** The device's own fix (GPS), as Android's location manager hands it on. */
    public static void location(double latitude, double longitude) {
        android.location.Location location = new android.location.Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        // The elapsed-realtime stamp is set along with the wall-clock time, so code that reads
        // either one gets a current value.
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /** The phone has an accelerometer, a gyroscope and a magnetometer. */
    public static void sensors() {
        // These sensors must be added before step is called, or getDefaultSensor in sensor has
        // nothing to return.
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD}) {
            shadowOf(manager()).addSensor(ShadowSensor.newInstance(type));
        }
    }

    /** One step, the phone flat and pointing the way walked. */
    public static void step(double headingDegrees) {
        double heading = Math.toRadians(headingDegrees);
        // The horizontal field turns with the heading: 0 degrees gives (0, 20) and 90 degrees
        // gives (-20, 0), with the vertical part fixed at -40.
        sensor(Sensor.TYPE_MAGNETIC_FIELD, (float) (-20 * Math.sin(heading)), (float) (20 * Math.cos(heading)), -40f);
        // One reading above standard gravity (about 9.81) and then one below it make up a single
        // step.
        sensor(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 12.8f);
        sensor(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 7.8f);
    }

    private static SensorManager manager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private static void sensor(int type, float... values) {
        // Each event comes 600,000,000 ns (0.6 s) after the one before, so one step spans 1.8 s of
        // sensor time.
        sensorTime += 600_000_000L;
        shadowOf(manager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(manager().getDefaultSensor(type)).setValues(values)
                .setTimestamp(sensorTime).build());
    }
}
