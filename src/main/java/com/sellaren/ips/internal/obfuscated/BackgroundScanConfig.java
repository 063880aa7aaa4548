/*
 * Groups eleven background-scan settings, each built once in the constructor as a Setting with a
 * name, a default, a value type, the scopes ANDROID and BACKGROUND, SimpleSerializeFunction as
 * serializer and a validator of its own. The getters return the Setting objects themselves rather
 * than their values. The defaults form three tiers, high, low and sleep, where the scan interval
 * grows and the repetition count falls as the tier drops. Network and background time limits are
 * added for the high and low tiers.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Arrays;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class BackgroundScanConfig extends SettingsGroup {
	private final Setting<Double> timeBetweenBackgroundChecksInSec;
	private final Setting<Double> scanIntervalInBackgroundHighForBTInSec;
	private final Setting<Integer> repetitionsInBackgroundHighForBT;
	private final Setting<Double> scanIntervalInBackgroundLowForBTInSec;
	private final Setting<Integer> repetitionsInBackgroundLowForBT;
	private final Setting<Double> scanIntervalInBackgroundSleepForBTInSec;
	private final Setting<Integer> repetitionsInBackgroundSleepForBT;
	private final Setting<Double> highMaxNetworkLimitInSec;
	private final Setting<Double> highMaxBackgroundLimitInSec;
	private final Setting<Double> lowMaxNetworkLimitInSec;
	private final Setting<Double> lowMaxBackgroundLimitInSec;

	public final Setting<Double> getTimeBetweenBackgroundChecksInSec() {
		return this.timeBetweenBackgroundChecksInSec;
	}

	public final Setting<Double> getScanIntervalInBackgroundHighForBTInSec() {
		return this.scanIntervalInBackgroundHighForBTInSec;
	}

	public final Setting<Integer> getRepetitionsInBackgroundHighForBT() {
		return this.repetitionsInBackgroundHighForBT;
	}

	public final Setting<Double> getScanIntervalInBackgroundLowForBTInSec() {
		return this.scanIntervalInBackgroundLowForBTInSec;
	}

	public final Setting<Integer> getRepetitionsInBackgroundLowForBT() {
		return this.repetitionsInBackgroundLowForBT;
	}

	public final Setting<Double> getScanIntervalInBackgroundSleepForBTInSec() {
		return this.scanIntervalInBackgroundSleepForBTInSec;
	}

	public final Setting<Integer> getRepetitionsInBackgroundSleepForBT() {
		return this.repetitionsInBackgroundSleepForBT;
	}

	public final Setting<Double> getHighMaxNetworkLimitInSec() {
		return this.highMaxNetworkLimitInSec;
	}

	public final Setting<Double> getHighMaxBackgroundLimitInSec() {
		return this.highMaxBackgroundLimitInSec;
	}

	public final Setting<Double> getLowMaxNetworkLimitInSec() {
		return this.lowMaxNetworkLimitInSec;
	}

	public final Setting<Double> getLowMaxBackgroundLimitInSec() {
		return this.lowMaxBackgroundLimitInSec;
	}

	/**
	 * Each block resets the shared locals before the Setting that uses them, so a block that is
	 * moved or copied must bring its own assignments or it picks up the previous setting's values.
	 */
	public BackgroundScanConfig() {
		Double defaultValue = 10.0;
		Class valueType = Double.class;
		SettingScope[] scopeArray = new SettingScope[]{SettingScope.ANDROID, SettingScope.BACKGROUND};
		List scopeList = Arrays.asList(scopeArray);
		List scopes = scopeList;
		List emptyValues = CollectionsKt.emptyList();
		// The serializer and validator are shared singletons, and the trailing null and empty list
		// are the same for all eleven settings here.
		this.timeBetweenBackgroundChecksInSec = new Setting("timeBetweenBackgroundChecksInSec", defaultValue, valueType, scopes, SimpleSerializeFunction.INSTANCE, BackgroundChecksIntervalValidator.INSTANCE, (String) null, emptyValues);
		defaultValue = 6.0;
		valueType = Double.class;
		scopeArray = new SettingScope[]{SettingScope.ANDROID, SettingScope.BACKGROUND};
		scopeList = Arrays.asList(scopeArray);
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		// High tier default: a 6.0 s interval, paired with 3 repetitions in the next block.
		this.scanIntervalInBackgroundHighForBTInSec = new Setting("scanIntervalInBackgroundHighForBTInSec", defaultValue, valueType, scopes, SimpleSerializeFunction.INSTANCE, BackgroundHighScanIntervalValidator.INSTANCE, (String) null, emptyValues);
		Integer repetitions = 3;
		scopeArray = new SettingScope[]{SettingScope.ANDROID, SettingScope.BACKGROUND};
		scopeList = Arrays.asList(scopeArray);
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		// Repetition counts are Integer settings, so Integer.class is passed directly and
		// valueType keeps Double.class for the next Double block.
		this.repetitionsInBackgroundHighForBT = new Setting("repetitionsInBackgroundHighForBT", repetitions, Integer.class, scopes, SimpleSerializeFunction.INSTANCE, BackgroundHighRepetitionsValidator.INSTANCE, (String) null, emptyValues);
		defaultValue = 30.0;
		valueType = Double.class;
		scopeArray = new SettingScope[]{SettingScope.ANDROID, SettingScope.BACKGROUND};
		scopeList = Arrays.asList(scopeArray);
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		// Low tier: a 30.0 s interval, five times the high tier's 6.0 s, with 2 repetitions.
		this.scanIntervalInBackgroundLowForBTInSec = new Setting("scanIntervalInBackgroundLowForBTInSec", defaultValue, valueType, scopes, SimpleSerializeFunction.INSTANCE, BackgroundLowScanIntervalValidator.INSTANCE, (String) null, emptyValues);
		repetitions = 2;
		scopeArray = new SettingScope[]{SettingScope.ANDROID, SettingScope.BACKGROUND};
		scopeList = Arrays.asList(scopeArray);
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		this.repetitionsInBackgroundLowForBT = new Setting("repetitionsInBackgroundLowForBT", repetitions, Integer.class, scopes, SimpleSerializeFunction.INSTANCE, BackgroundLowRepetitionsValidator.INSTANCE, (String) null, emptyValues);
		defaultValue = 300.0;
		valueType = Double.class;
		scopeArray = new SettingScope[]{SettingScope.ANDROID, SettingScope.BACKGROUND};
		scopeList = Arrays.asList(scopeArray);
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		// Sleep tier: 300.0 s, ten times the low tier's interval, with a single repetition.
		this.scanIntervalInBackgroundSleepForBTInSec = new Setting("scanIntervalInBackgroundSleepForBTInSec", defaultValue, valueType, scopes, SimpleSerializeFunction.INSTANCE, BackgroundSleepScanIntervalValidator.INSTANCE, (String) null, emptyValues);
		repetitions = 1;
		scopeArray = new SettingScope[]{SettingScope.ANDROID, SettingScope.BACKGROUND};
		scopeList = Arrays.asList(scopeArray);
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		this.repetitionsInBackgroundSleepForBT = new Setting("repetitionsInBackgroundSleepForBT", repetitions, Integer.class, scopes, SimpleSerializeFunction.INSTANCE, BackgroundSleepRepetitionsValidator.INSTANCE, (String) null, emptyValues);
		defaultValue = 60.0;
		valueType = Double.class;
		scopeArray = new SettingScope[]{SettingScope.ANDROID, SettingScope.BACKGROUND};
		scopeList = Arrays.asList(scopeArray);
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		// High-tier network limit defaults to 60.0 s.
		this.highMaxNetworkLimitInSec = new Setting("highMaxNetworkLimitInSec", defaultValue, valueType, scopes, SimpleSerializeFunction.INSTANCE, HighMaxNetworkLimitValidator.INSTANCE, (String) null, emptyValues);
		defaultValue = 3600.0;
		valueType = Double.class;
		scopeArray = new SettingScope[]{SettingScope.ANDROID, SettingScope.BACKGROUND};
		scopeList = Arrays.asList(scopeArray);
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		// 3600.0 s is one hour.
		this.highMaxBackgroundLimitInSec = new Setting("highMaxBackgroundLimitInSec", defaultValue, valueType, scopes, SimpleSerializeFunction.INSTANCE, HighMaxBackgroundLimitValidator.INSTANCE, (String) null, emptyValues);
		// defaultValue is not reassigned here and still holds 3600.0; the 300.0 default, five
		// minutes, is passed inline instead.
		valueType = Double.class;
		scopeArray = new SettingScope[]{SettingScope.ANDROID, SettingScope.BACKGROUND};
		scopeList = Arrays.asList(scopeArray);
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		this.lowMaxNetworkLimitInSec = new Setting("lowMaxNetworkLimitInSec", 300.0, valueType, scopes, SimpleSerializeFunction.INSTANCE, LowMaxNetworkLimitValidator.INSTANCE, (String) null, emptyValues);
		// 604800.0 s is 7 × 24 × 3600, one week; compared with the high tier's 60.0 s and 3600.0
		// s, the low tier's limits are 5 and 168 times larger.
		defaultValue = 604800.0;
		valueType = Double.class;
		scopeArray = new SettingScope[]{SettingScope.ANDROID, SettingScope.BACKGROUND};
		scopeList = Arrays.asList(scopeArray);
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		this.lowMaxBackgroundLimitInSec = new Setting("lowMaxBackgroundLimitInSec", defaultValue, valueType, scopes, SimpleSerializeFunction.INSTANCE, LowMaxBackgroundLimitValidator.INSTANCE, (String) null, emptyValues);
	}
}
