package com.sellaren.ips.internal.obfuscated;

/**
 * Lets a heading through when it moved by the threshold or the interval has passed since the
 * last one let through.
 */
public final class HeadingEmitFilter {
    private final HeadingSettings settings;
    private Double lastHeading;
    private long lastTimestamp;

    public HeadingEmitFilter(HeadingSettings settings) {
        this.settings = settings;
    }

    /**
     * @param timeStamp milliseconds
     */
    public boolean shouldEmit(double heading, long timeStamp) {
        if (lastHeading == null
                || Math.abs(MathUtil.wrapAngle(heading - lastHeading, Math.PI)) >= settings.getHeadingEmitThreshold()
                || timeStamp - lastTimestamp >= settings.getHeadingEmitIntervalMs()) {
            lastHeading = heading;
            lastTimestamp = timeStamp;
            return true;
        }
        return false;
    }
}
