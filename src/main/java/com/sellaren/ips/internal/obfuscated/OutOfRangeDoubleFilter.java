/*
 * One-argument Kotlin lambda that is true for NaN or for a value outside min to max; both bounds
 * count as in range, so with 0 and 10 it gives false for 10 and true for 10.5.
 */
package com.sellaren.ips.internal.obfuscated;

final class OutOfRangeDoubleFilter extends kotlin.jvm.internal.Lambda implements cao {
	public final double min;
	public final double max;

	@Override
	public Object invoke(Object value) {
		return Boolean.valueOf(this.test(((Number) value).doubleValue()));
	}

	public final boolean test(double value) {
		return Double.isNaN(value) || value < this.min || value > this.max;
	}

	public OutOfRangeDoubleFilter(double min, double max) {
		super(1);
		this.min = min;
		this.max = max;
	}
}
