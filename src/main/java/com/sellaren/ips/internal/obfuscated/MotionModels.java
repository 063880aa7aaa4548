/*
 * A single shared factory that makes motion models whose speed is the settings' diffusion speed.
 */
package com.sellaren.ips.internal.obfuscated;

public final class MotionModels {
    public static final MotionModels INSTANCE = new MotionModels();

    private MotionModels() {
    }

    public MotionModel create(NavFilterSettings settings) {
        return new MotionModel(settings.getDiffusionSpeed());
    }
}
