package com.sellaren.ips.internal.obfuscated;

/**
 * One state of the reliability state machine: handles each radio scan and tells how far the nav
 * filter can be trusted in it.
 */
public interface StateHandler {
    UpdateResult update(RadioScan radioScan);

    boolean isNavFilterReliable();

    ReliabilityStatus getStatus();

    void checkAbnormal();
}
