/*
 * Immutable value holding a heading estimate, its standard deviation and a reference heading, all
 * in radians, compared by value. The one-argument constructor uses the same angle as both estimate
 * and reference with zero deviation, so its heading error is zero. The no-argument constructor
 * sets all three fields to zero.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NavFilterHeadingEstimate implements HeadingEstimate {
    public static final Companion Companion = new Companion(null);

    private final double headingNedInRad;

    private final double headingStdDevInRad;

    private final double referenceHeadingNedInRad;

    public NavFilterHeadingEstimate() {
        this(0.0d, 0.0d, 0.0d);
    }

    public NavFilterHeadingEstimate(double d) {
        this(d, 0.0d, d);
    }

    public NavFilterHeadingEstimate(double d, double d2, double d3) {
        this.headingNedInRad = d;
        this.headingStdDevInRad = d2;
        this.referenceHeadingNedInRad = d3;
    }

    /**
     * This is a plain subtraction with no wrap-around. Example: an estimate of 3.1 and a reference
     * of −3.1 give 6.2 rad rather than the short angle of about −0.08.
     */
    public final double getHeadingErrorInRad() {
        return getHeadingNedInRad() - getReferenceHeadingNedInRad();
    }

    public final double getHeadingNedInRad() {
        return this.headingNedInRad;
    }

    public final double getHeadingStdDevInRad() {
        return this.headingStdDevInRad;
    }

    public final double getReferenceHeadingNedInRad() {
        return this.referenceHeadingNedInRad;
    }

    public boolean equals(Object obj) {
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from −0.0. This
        // matches the bit-based hashCode below.
        if (this != obj) {
            if ((obj instanceof NavFilterHeadingEstimate)
                    && Double.compare(this.headingNedInRad, ((NavFilterHeadingEstimate) obj).headingNedInRad) == 0
                    && Double.compare(this.headingStdDevInRad, ((NavFilterHeadingEstimate) obj).headingStdDevInRad) == 0
                    && Double.compare(this.referenceHeadingNedInRad, ((NavFilterHeadingEstimate) obj).referenceHeadingNedInRad) == 0) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        long jDoubleToLongBits = Double.doubleToLongBits(this.headingNedInRad);
        long jDoubleToLongBits2 = Double.doubleToLongBits(this.headingStdDevInRad);
        long jDoubleToLongBits3 = Double.doubleToLongBits(this.referenceHeadingNedInRad);
        // Each double is folded to an int the way Double.hashCode does, and the three results are
        // combined with the multiplier 31.
        return (((((int) (jDoubleToLongBits ^ (jDoubleToLongBits >>> 32))) * 31) + ((int) (jDoubleToLongBits2 ^ (jDoubleToLongBits2 >>> 32)))) * 31) + ((int) (jDoubleToLongBits3 ^ (jDoubleToLongBits3 >>> 32)));
    }

    public String toString() {
        return "NavFilterHeadingEstimate(headingNedInRad=" + this.headingNedInRad + ", headingStdDevInRad=" + this.headingStdDevInRad + ", referenceHeadingNedInRad=" + this.referenceHeadingNedInRad + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
