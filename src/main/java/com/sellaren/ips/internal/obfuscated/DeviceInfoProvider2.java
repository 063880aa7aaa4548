package com.sellaren.ips.internal.obfuscated;

import android.content.Context;

/**
 * DeviceInfoProvider as a Kotlin companion is reached.
 */
public final class DeviceInfoProvider2 {
    public static final Companion Companion = new Companion();

    private DeviceInfoProvider2() {
    }

    public static final class Companion {
        private Companion() {
        }

        public DeviceInfo getDeviceInfo(Context context) {
            return DeviceInfoProvider.deviceInfo(context);
        }
    }
}
