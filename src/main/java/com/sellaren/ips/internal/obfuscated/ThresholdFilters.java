package com.sellaren.ips.internal.obfuscated;

/**
 * Singleton factory for predicate filters; each call returns a new filter that holds its own
 * bounds.
 */
public final class ThresholdFilters {
	public static final ThresholdFilters INSTANCE;

	public final cao<Double, Boolean> outOfRange(double min, double max) {
		return new OutOfRangeDoubleFilter(min, max);
	}

	public final cao<Integer, Boolean> lessThan(int value) {
		return new LessThanIntFilter(value);
	}

	private ThresholdFilters() {
	}

	static {
		ThresholdFilters instance = new ThresholdFilters();
		INSTANCE = instance;
	}
}
