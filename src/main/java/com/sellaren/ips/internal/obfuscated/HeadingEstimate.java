/*
 * A heading estimate: the heading in radians in the NED frame, with its standard deviation.
 */
package com.sellaren.ips.internal.obfuscated;

public interface HeadingEstimate {
    double getHeadingNedInRad();

    double getHeadingStdDevInRad();
}
