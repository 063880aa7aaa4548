/*
 * Pairs a Heading with a delay in milliseconds. The delay goes to the MockPositioningEvent
 * constructor, and getHeading returns the heading as it was given.
 */
package com.sellaren.ips.mocking;

import com.sellaren.ips.Heading;

/**
 * A mock event that publishes a heading.
 */
public final class MockHeadingEvent extends MockPositioningEvent {
    private final Heading heading;

    public MockHeadingEvent(Heading heading, long delayMs) {
        super(delayMs);
        this.heading = heading;
    }

    public Heading getHeading() {
        return heading;
    }
}
