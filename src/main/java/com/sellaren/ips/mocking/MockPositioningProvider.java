package com.sellaren.ips.mocking;

/**
 * Supplies the events that mock positioning replays in place of real positioning.
 */
public interface MockPositioningProvider {
    MockPositioningEvent yieldNextMockPositioningEvent();
}
