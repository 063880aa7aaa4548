/*
 * Describes the running platform as the word Android followed by the SDK API level, computed once
 * when the object is built; Greeting puts this into its message.
 */
package uk.co.lanbeza.lunasdk;

import android.os.Build;

import kotlin.NotImplementedError;

public final class Platform {
    private final String platform = "Android " + Build.VERSION.SDK_INT;

    public final String getPlatform() {
        return this.platform;
    }

    public final String getDeviceId() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }
}
