/*
 * Checks that DeviceInfo.diff returns an object holding only the fields that differ between two
 * device descriptions, and nothing when both are the same.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telmerex.mobile.sdk.j0.n_2;
import com.telmerex.mobile.sdk.j0.o_2;
import com.telmerex.mobile.sdk.s0.i_2;

import device.Interfaces;

import org.junit.Test;

public class DeviceInfoTest {

    @Test
    public void diffKeepsOnlyChangedFields() {
        DeviceInfo current = new DeviceInfo("v", "m", "14", "1.0", o_2.FCM, "t1", new Interfaces(true, true), n_2.ANDROID, i_2.HIGH);
        DeviceInfo changed = new DeviceInfo("v", "m", "15", "1.0", o_2.FCM, "t2", new Interfaces(true, true), n_2.ANDROID, i_2.HIGH);

        // Of all the constructor arguments, only the OS version (14 to 15) and the push token (t1
        // to t2) differ, so only those two are set here; equals must treat every other field as
        // left at its no-argument default.
        DeviceInfo expected = new DeviceInfo();
        expected.osVersion = "15";
        expected.pushToken = "t2";
        assertEquals(expected, DeviceInfo.diff(current, changed));
        // Comparing an object with itself leaves no changed field, so hasData must report false.
        assertFalse(DeviceInfo.diff(current, current).hasData());
    }
}
