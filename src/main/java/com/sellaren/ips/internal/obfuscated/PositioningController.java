package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.PositioningApi;

/**
 * The positioning API as the SDK runtime drives it: started and stopped, told the app state, and
 * asked by wayfinding for the last location. Steps an engine has no use for do nothing.
 */
public interface PositioningController extends PositioningApi, PositioningEngineManager {
    void start();

    void stop();

    default void pause() {
    }

    default void resume() {
    }

    default void suspend() {
    }

    default void reset() {
    }

    default void onForeground() {
    }

    default void onBackground() {
    }

    default void release() {
    }

    default void update() {
    }
}
