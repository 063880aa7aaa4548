package com.sellaren.ips.mocking;

/**
 * One replayed event, applied after waiting its delay.
 */
public abstract class MockPositioningEvent {
    private final long delayMs;

    protected MockPositioningEvent(long delayMs) {
        this.delayMs = delayMs;
    }

    public long getDelayMs() {
        return delayMs;
    }
}
