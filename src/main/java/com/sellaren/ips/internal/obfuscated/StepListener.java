/*
 * Takes each NativeStepCount through its single callback, onNativeStepCount.
 */
package com.sellaren.ips.internal.obfuscated;

public interface StepListener {
    void onNativeStepCount(NativeStepCount nativeStepCount);
}
