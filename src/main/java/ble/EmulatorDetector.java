/*
 * Guesses whether the app runs on an emulator by testing Build fields in this order: a fingerprint
 * starting with "generic" or "unknown"; a model containing "google_sdk", "Emulator" or "Android
 * SDK built for x86"; a brand and device that both start with "generic"; a product equal to
 * "google_sdk". The first match returns true, and if nothing matches it returns false.
 */
package ble;

import android.os.Build;

public final class EmulatorDetector {
    public static final boolean isEmulator() {
        String value = Build.FINGERPRINT;
        boolean genericFingerprint = value.startsWith("generic");
        boolean result = true;
        boolean emulator;
        if (!genericFingerprint && !value.startsWith("unknown")) {
            value = Build.MODEL;
            emulator = value.contains("google_sdk");
            boolean emulatorModel = true;
            if (!emulator) {
                if (!value.contains("Emulator")) {
                    emulatorModel = false;
                }

                if (!emulatorModel && !value.contains("Android SDK built for x86")) {
                    emulator = false;
                } else {
                    emulator = true;
                }
            }
        } else {
            emulator = true;
        }

        if (emulator) {
            result = emulator;
        } else {
            // Both brand and device must start with "generic". A generic brand on its own does not
            // count.
            emulator |= Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic");
            if (emulator) {
                result = emulator;
            } else {
                result = emulator | "google_sdk".equals(Build.PRODUCT);
            }
        }

        return result;
    }
}
