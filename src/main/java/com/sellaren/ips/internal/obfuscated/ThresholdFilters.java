/*
 * Static factories for predicate lambdas: outOfRange and its alias outsideRange build an
 * OutOfRangeDoubleFilter, lessThan builds a LessThanIntFilter, and negative defers to
 * Rejections.INSTANCE.
 */
package com.sellaren.ips.internal.obfuscated;

public final class ThresholdFilters {
	public static final ThresholdFilters INSTANCE;

	public static cao<Double, Boolean> outOfRange(double min, double max) {
		return new OutOfRangeDoubleFilter(min, max);
	}

	public static cao<Integer, Boolean> lessThan(int value) {
		return new LessThanIntFilter(value);
	}

	public static cao<Double, Boolean> outsideRange(double min, double max) {
		return outOfRange(min, max);
	}

	public static <T extends Number> kotlin.jvm.functions.Function1<T, Boolean> negative() {
		return Rejections.INSTANCE.negative();
	}

	private ThresholdFilters() {
	}

	static {
		ThresholdFilters instance = new ThresholdFilters();
		INSTANCE = instance;
	}
}
