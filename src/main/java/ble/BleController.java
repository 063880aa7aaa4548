/*
 * Gives callers Bluetooth LE access that works the same on real devices and on emulators: adapter
 * state, scanner, advertiser and feature checks. IS_EMULATOR is fixed once when the class loads,
 * and the constructor fills only one of adapter or emulatedAdapter. Every method branches on that
 * same flag, so each one reads only the field that was filled. On an emulator the scanner and
 * advertiser are always null, and state comes from an AdapterState whose public fields hold the
 * simulated values.
 */
package ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.os.Build;

import com.telmerex.mobile.sdk.c1.o_2;

public final class BleController {
    // On emulators a simulated adapter replaces the system Bluetooth adapter.
    public static final boolean IS_EMULATOR = EmulatorDetector.isEmulator();
    public BluetoothAdapter adapter;
    public AdapterState emulatedAdapter;

    public BleController(BluetoothManager manager) {
        if (IS_EMULATOR) {
            this.emulatedAdapter = new AdapterState();
        } else {
            // BluetoothManager.getAdapter returns null on hardware without Bluetooth, so every
            // method below treats a null adapter as "no Bluetooth".
            this.adapter = manager.getAdapter();
        }

    }

    public BluetoothLeAdvertiser getAdvertiser() {
        if (IS_EMULATOR) {
            return null;
        } else {
            // The LE advertiser API needs API level 21. Older releases or a missing adapter yield
            // null, so callers must always handle a null advertiser.
            return Build.VERSION.SDK_INT < 21 || this.adapter == null ? null : this.adapter.getBluetoothLeAdvertiser();
        }
    }

    public boolean supportsBle(Context context) {
        // The system feature flag decides first. Without it, BLE still counts as supported on an
        // emulator or whenever an adapter exists; for example, no flag and a null adapter gives
        // false.
        boolean hasFeature = context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
        boolean supported = hasFeature;
        if (!hasFeature) {
            if (IS_EMULATOR) {
                supported = true;
            } else if (this.adapter != null) {
                supported = true;
            } else {
                supported = false;
            }
        }

        return supported;
    }

    public BluetoothLeScanner getScanner() {
        if (IS_EMULATOR) {
            return null;
        } else {
            return Build.VERSION.SDK_INT < 21 || this.adapter == null ? null : this.adapter.getBluetoothLeScanner();
        }
    }

    public o_2 getAdapterState() {
        int state;
        if (IS_EMULATOR) {
            state = this.emulatedAdapter.state;
        } else {
            // -1 matches no BluetoothAdapter state constant, so a missing adapter falls through to
            // BleAdapterStateUnknown in the switch below.
            state = this.adapter == null ? -1 : this.adapter.getState();
        }

        // Anything else maps to Unknown.
        switch(state) {
            case BluetoothAdapter.STATE_OFF:
                return o_2.BleAdapterStateOff;
            case BluetoothAdapter.STATE_TURNING_ON:
                return o_2.BleAdapterStateTurningOn;
            case BluetoothAdapter.STATE_ON:
                return o_2.BleAdapterStateOn;
            case BluetoothAdapter.STATE_TURNING_OFF:
                return o_2.BleAdapterStateTurningOff;
            default:
                return o_2.BleAdapterStateUnknown;
        }
    }

    public boolean isMultiAdvertisingSupported() {
        if (IS_EMULATOR) {
            AdapterState emulated = this.emulatedAdapter;
            boolean supported;
            // Only STATE_ON counts. A fresh AdapterState starts off, so this stays false until the
            // state is changed.
            if (emulated.state == BluetoothAdapter.STATE_ON) {
                supported = emulated.enabled;
            } else {
                supported = false;
            }

            return supported;
        } else {
            // Returns false below API 21 or without an adapter, and otherwise asks the adapter
            // itself.
            return Build.VERSION.SDK_INT < 21 || this.adapter == null ? false : this.adapter.isMultipleAdvertisementSupported();
        }
    }
}
