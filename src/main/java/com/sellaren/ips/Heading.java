package com.sellaren.ips;

import java.util.Date;

/**
 * The device's heading in degrees clockwise from north, and when it was estimated.
 */
public final class Heading {
    private final double angle;
    private final Date time;

    public Heading(double angle, Date time) {
        this.angle = angle;
        this.time = time;
    }

    public double getAngle() {
        return angle;
    }

    public Date getTime() {
        return time;
    }
}
