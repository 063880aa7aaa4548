package com.sellaren.ips.internal.obfuscated;

/**
 * PositioningController under the name the positioning controllers implement.
 */
public interface PositioningApiCore extends PositioningController {
}
