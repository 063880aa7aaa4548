/*
 * One-argument Kotlin lambda that is true when a number, truncated by intValue, is below
 * threshold; with threshold 5 it gives true for 4 or 4.9 and false for 5.
 */
package com.sellaren.ips.internal.obfuscated;

final class LessThanIntFilter extends kotlin.jvm.internal.Lambda implements cao {
	public final int threshold;

	@Override
	public Object invoke(Object value) {
		return Boolean.valueOf(this.test(((Number) value).intValue()));
	}

	public final boolean test(int value) {
		return value < this.threshold;
	}

	public LessThanIntFilter(int threshold) {
		super(1);
		this.threshold = threshold;
	}
}
