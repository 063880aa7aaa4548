package com.sellaren.ips.internal.obfuscated;

/**
 * Prior on the heading at a restart.
 */
public interface Prior {
}
