package com.sellaren.ips.internal.obfuscated;

/** A beacon identified by a key of its own (a name, or major and minor under a fixed uuid). */
public abstract class AbstractBeaconKey extends BeaconIdentifier {
}
