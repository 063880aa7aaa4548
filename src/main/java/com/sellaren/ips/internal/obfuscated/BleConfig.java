/*
 * Defines ten Android BLE timing settings: reporting time and sleep time for each of four
 * frequency levels (max, high, medium, low), plus an inside-time threshold and a step-detection
 * time threshold. Each is a Setting with a name string, a Double default, the scopes ANDROID and
 * ADAPTIVE_SCANNING, SimpleSerializeFunction and a validator of its own. The two low-frequency
 * settings also carry DEPRECATED. The getters return the Setting objects, and within this class
 * the constructor is the only place defaults are set.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Arrays;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class BleConfig extends SettingsGroup {
	private final Setting<Double> bleReportingMaxFrequencyAndroid;
	private final Setting<Double> bleReportingHighFrequencyAndroid;
	/**
	 * Not final, unlike its neighbours; the constructor still assigns it once and no setter
	 * appears here.
	 */
	private Setting<Double> bleReportingMediumFrequencyAndroid;
	private final Setting<Double> bleReportingLowFrequencyAndroid;
	private final Setting<Double> bleSleepMaxFrequencyAndroid;
	private final Setting<Double> bleSleepHighFrequencyAndroid;
	private Setting<Double> bleSleepMediumFrequencyAndroid;
	private final Setting<Double> bleSleepLowFrequencyAndroid;
	private final Setting<Double> insideTimeInSecThresholdAndroid;
	private final Setting<Double> deviceStepDetectionTimeThresholdAndroid;

	public final Setting<Double> getBleReportingMaxFrequencyAndroid() {
		return this.bleReportingMaxFrequencyAndroid;
	}

	public final Setting<Double> getBleReportingHighFrequencyAndroid() {
		return this.bleReportingHighFrequencyAndroid;
	}

	public final Setting<Double> getBleReportingMediumFrequencyAndroid() {
		return this.bleReportingMediumFrequencyAndroid;
	}

	public final Setting<Double> getBleReportingLowFrequencyAndroid() {
		return this.bleReportingLowFrequencyAndroid;
	}

	public final Setting<Double> getBleSleepMaxFrequencyAndroid() {
		return this.bleSleepMaxFrequencyAndroid;
	}

	public final Setting<Double> getBleSleepHighFrequencyAndroid() {
		return this.bleSleepHighFrequencyAndroid;
	}

	public final Setting<Double> getBleSleepMediumFrequencyAndroid() {
		return this.bleSleepMediumFrequencyAndroid;
	}

	public final Setting<Double> getBleSleepLowFrequencyAndroid() {
		return this.bleSleepLowFrequencyAndroid;
	}

	public final Setting<Double> getInsideTimeInSecThresholdAndroid() {
		return this.insideTimeInSecThresholdAndroid;
	}

	public final Setting<Double> getDeviceStepDetectionTimeThresholdAndroid() {
		return this.deviceStepDetectionTimeThresholdAndroid;
	}

	/**
	 * The blocks follow field order, and each one reassigns defaultValue and valueType before
	 * building its Setting, except the last, which passes 30.0 inline and leaves defaultValue at
	 * 120.0.
	 */
	public BleConfig() {
		Double defaultValue = 1.3;
		Class valueType = Double.class;
		SettingScope[] scopeArray = new SettingScope[]{SettingScope.ANDROID, SettingScope.ADAPTIVE_SCANNING};
		List scopeList = Arrays.asList(scopeArray);
		List scopes = scopeList;
		List emptyValues = CollectionsKt.emptyList();
		// Reporting time at max frequency defaults to 1.3, the same as high; the name string
		// inserts Time after bleReporting, so it differs from the field name.
		this.bleReportingMaxFrequencyAndroid = new Setting("bleReportingTimeMaxFrequency_android", defaultValue, valueType, scopes, SimpleSerializeFunction.INSTANCE, BleReportingMaxFrequencyValidator.INSTANCE, (String) null, emptyValues);
		defaultValue = 1.3;
		valueType = Double.class;
		// Every setting builds its own scope list with Arrays.asList and its own list from CollectionsKt.emptyList(); no
		// list is shared between settings.
		scopeList = Arrays.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.ADAPTIVE_SCANNING});
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		this.bleReportingHighFrequencyAndroid = new Setting("bleReportingTimeHighFrequency_android", defaultValue, valueType, scopes, SimpleSerializeFunction.INSTANCE, BleReportingHighFrequencyValidator.INSTANCE, (String) null, emptyValues);
		// Medium reporting rises to 2.0 and low repeats 2.0, so the reporting defaults run 1.3,
		// 1.3, 2.0, 2.0 from max to low.
		defaultValue = 2.0;
		valueType = Double.class;
		scopeList = Arrays.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.ADAPTIVE_SCANNING});
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		this.bleReportingMediumFrequencyAndroid = new Setting("bleReportingTimeMediumFrequency_android", defaultValue, valueType, scopes, SimpleSerializeFunction.INSTANCE, BleReportingMediumFrequencyValidator.INSTANCE, (String) null, emptyValues);
		defaultValue = 2.0;
		valueType = Double.class;
		// Only this block and the low sleep block add DEPRECATED as a third scope; this one reuses
		// the scopeArray variable, while the other builds its array inline.
		scopeArray = new SettingScope[]{SettingScope.ANDROID, SettingScope.ADAPTIVE_SCANNING, SettingScope.DEPRECATED};
		scopeList = Arrays.asList(scopeArray);
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		this.bleReportingLowFrequencyAndroid = new Setting("bleReportingTimeLowFrequency_android", defaultValue, valueType, scopes, SimpleSerializeFunction.INSTANCE, BleReportingLowFrequencyValidator.INSTANCE, (String) null, emptyValues);
		// Sleep time is 0.0 at max and high frequency, then 30.0 at medium and 70.0 at low, so
		// sleep grows as frequency drops while reporting stays between 1.3 and 2.0.
		defaultValue = 0.0;
		valueType = Double.class;
		scopeList = Arrays.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.ADAPTIVE_SCANNING});
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		this.bleSleepMaxFrequencyAndroid = new Setting("bleSleepTimeMaxFrequency_android", defaultValue, valueType, scopes, SimpleSerializeFunction.INSTANCE, BleSleepMaxFrequencyValidator.INSTANCE, (String) null, emptyValues);
		defaultValue = 0.0;
		valueType = Double.class;
		scopeList = Arrays.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.ADAPTIVE_SCANNING});
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		this.bleSleepHighFrequencyAndroid = new Setting("bleSleepTimeHighFrequency_android", defaultValue, valueType, scopes, SimpleSerializeFunction.INSTANCE, BleSleepHighFrequencyValidator.INSTANCE, (String) null, emptyValues);
		defaultValue = 30.0;
		valueType = Double.class;
		scopeList = Arrays.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.ADAPTIVE_SCANNING});
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		this.bleSleepMediumFrequencyAndroid = new Setting("bleSleepTimeMediumFrequency_android", defaultValue, valueType, scopes, SimpleSerializeFunction.INSTANCE, BleSleepMediumFrequencyValidator.INSTANCE, (String) null, emptyValues);
		defaultValue = 70.0;
		valueType = Double.class;
		scopeList = Arrays.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.ADAPTIVE_SCANNING, SettingScope.DEPRECATED});
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		this.bleSleepLowFrequencyAndroid = new Setting("bleSleepTimeLowFrequency_android ", defaultValue, valueType, scopes, SimpleSerializeFunction.INSTANCE, BleSleepLowFrequencyValidator.INSTANCE, (String) null, emptyValues);
		// The only field here whose name carries InSec; its 120.0 default is four times the 30.0
		// step-detection default below.
		defaultValue = 120.0;
		valueType = Double.class;
		scopeList = Arrays.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.ADAPTIVE_SCANNING});
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		this.insideTimeInSecThresholdAndroid = new Setting("insideTimeInSecThreshold_android", defaultValue, valueType, scopes, SimpleSerializeFunction.INSTANCE, InsideTimeThresholdValidator.INSTANCE, (String) null, emptyValues);
		valueType = Double.class;
		scopeList = Arrays.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.ADAPTIVE_SCANNING});
		scopes = scopeList;
		emptyValues = CollectionsKt.emptyList();
		this.deviceStepDetectionTimeThresholdAndroid = new Setting("deviceStepDetectionTimeThreshold_android", 30.0, valueType, scopes, SimpleSerializeFunction.INSTANCE, DeviceStepDetectionTimeValidator.INSTANCE, (String) null, emptyValues);
	}
}
