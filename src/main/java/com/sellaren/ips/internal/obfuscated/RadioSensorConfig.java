/*
 * Defines radio, scan, heading and bias settings, every one scoped to ANDROID except a single iOS
 * residual-method setting. It overrides getSettingPairs so that the iOS setting is exported as two
 * derived key/value pairs. Each field is a Setting built once per group from a key, a default, a
 * value class, a scope list, a writer, a parser, a null argument and a list of KeyedMappings.
 * Those mappings name further keys and sources, each read through its own parser. Getters return
 * the Setting objects themselves, and every field is final, so they are never replaced.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;

// Settings for motion sensors, radio scans, heading and radio bias estimation
public final class RadioSensorConfig extends SettingsGroup {
    /**
     * Android-only, off by default, with no extra mappings. SimpleSerializeFunction writes it, and
     * it is the writer shared by every boolean, integer and double setting here.
     */
    private final Setting<Boolean> motionSensorsInBackground = new Setting<>(
            "enableMotionSensorsInBackground_android",
            Boolean.FALSE,
            Boolean.class,
            CollectionsKt.listOf(SettingScope.ANDROID),
            SimpleSerializeFunction.INSTANCE,
            MotionSensorsInBackgroundParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    /**
     * Enum setting converted through HeadingUpdateType.getValue() and
     * HeadingUpdateType.lookup.fromValue. Its KeyedMapping also reads the unsuffixed
     * "stepUpdaterMethod" key from the default source, trimming that text before the same lookup.
     */
    private final Setting<HeadingUpdateType> stepUpdaterMethod = new Setting<>(
            "stepUpdaterMethod_android",
            HeadingUpdateType.HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END_LINK_TYPE,
            HeadingUpdateType.class,
            CollectionsKt.listOf(SettingScope.ANDROID),
            StepUpdaterMethodName.INSTANCE,
            StepUpdaterMethodParser.INSTANCE,
            null,
            CollectionsKt.listOf(new KeyedMapping<>("stepUpdaterMethod",
                    SourceRegistry.INSTANCE.getDefaultSource(),
                    TrimmedStepUpdaterMethodParser.INSTANCE))
    );

    /**
     * Its key carries no platform suffix, yet its scope is Android only. Text converts through
     * HeadingEstimatorType.getValue() and HeadingEstimatorType.Companion.parse.
     */
    private final Setting<HeadingEstimatorType> stepSimulatorMethod = new Setting<>(
            "stepSimulatorMethod",
            HeadingEstimatorType.HEADING_AND_JUMP_DEPENDENT_SIM_STICK_TO_DEAD_ENDS,
            HeadingEstimatorType.class,
            CollectionsKt.listOf(SettingScope.ANDROID),
            SimulatorMethodName.INSTANCE,
            SimulatorMethodParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    /**
     * On by default and shares the ANDROID and RADIO scopes with ibeaconScansEnabled and
     * bluetoothScanInterval.
     */
    private final Setting<Boolean> bluetoothScansEnabled = new Setting<>(
            "useBluetoothScans",
            Boolean.TRUE,
            Boolean.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.RADIO}),
            SimpleSerializeFunction.INSTANCE,
            BluetoothScansParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    /**
     * Adds the DEPRECATED scope on top of ANDROID and RADIO, as wifi5GHzScansEnabled does. Both
     * default to off.
     */
    private final Setting<Boolean> deprecatedRadioScansEnabled = new Setting<>(
            "",
            Boolean.FALSE,
            Boolean.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.RADIO, SettingScope.DEPRECATED}),
            SimpleSerializeFunction.INSTANCE,
            DeprecatedRadioScansParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    private final Setting<Boolean> wifi5GHzScansEnabled = new Setting<>(
            "useWifi5GHzScans",
            Boolean.FALSE,
            Boolean.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.RADIO, SettingScope.DEPRECATED}),
            SimpleSerializeFunction.INSTANCE,
            Wifi5GHzScansParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    private final Setting<Boolean> ibeaconScansEnabled = new Setting<>(
            "useIbeaconScans",
            Boolean.TRUE,
            Boolean.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.RADIO}),
            SimpleSerializeFunction.INSTANCE,
            IbeaconScansParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    /**
     * The int literal 1300 is autoboxed to Integer, matching the Integer.class value type.
     */
    private final Setting<Integer> bluetoothScanInterval = new Setting<>(
            "bluetoothScanInterval",
            1300,
            Integer.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.RADIO}),
            SimpleSerializeFunction.INSTANCE,
            BluetoothScanIntervalParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    /**
     * This and the next two settings pair the HEADING scope with ANDROID, default to true, lack
     * extra mappings and each have their own parser.
     */
    private final Setting<Boolean> headingEnabled = new Setting<>(
            "useHeading_android",
            Boolean.TRUE,
            Boolean.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.HEADING}),
            SimpleSerializeFunction.INSTANCE,
            HeadingEnabledParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    private final Setting<Boolean> headingBiasEstimated = new Setting<>(
            "estimateHeadingBias_android",
            Boolean.TRUE,
            Boolean.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.HEADING}),
            SimpleSerializeFunction.INSTANCE,
            EstimateHeadingBiasParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    private final Setting<Boolean> stepDetectEnabled = new Setting<>(
            "useStepDetect",
            Boolean.TRUE,
            Boolean.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.HEADING}),
            SimpleSerializeFunction.INSTANCE,
            UseStepDetectParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    /**
     * The only IOS-scoped setting here, and the one getSettingPairs exports. Its mappings read
     * "radioResidualMethod" from the radio source, trimmed before parsing, and "useRelativeRadio"
     * from the relative source. The flag mapping yields only RELATIVE or STANDARD, so the
     * RELATIVE_CAPPED default can't come from it.
     */
    private final Setting<RadioResidualMethod> iosRadioResidualMethod = new Setting<>(
            "radioResidualMethod_ios",
            RadioResidualMethod.RELATIVE_CAPPED,
            RadioResidualMethod.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.IOS, SettingScope.RADIO}),
            IosRadioMethodName.INSTANCE,
            IosRadioMethodParser.INSTANCE,
            null,
            ArraysKt.asList(new KeyedMapping[]{
                    new KeyedMapping<>("radioResidualMethod", SourceRegistry.INSTANCE.getRadioSource(), IosTrimmedRadioMethodParser.INSTANCE),
                    new KeyedMapping<>("useRelativeRadio", SourceRegistry.INSTANCE.getRelativeSource(), IosRelativeFlagParser.INSTANCE)})
    );

    /**
     * Android twin of iosRadioResidualMethod, with the same default and the same radio-source
     * mapping. Its flag mapping reads "useRelativeWifi" instead, and getSettingPairs does not
     * export it.
     */
    private final Setting<RadioResidualMethod> androidRadioResidualMethod = new Setting<>(
            "radioResidualMethod_android",
            RadioResidualMethod.RELATIVE_CAPPED,
            RadioResidualMethod.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.RADIO}),
            AndroidRadioMethodName.INSTANCE,
            AndroidRadioMethodParser.INSTANCE,
            null,
            ArraysKt.asList(new KeyedMapping[]{
                    new KeyedMapping<>("radioResidualMethod", SourceRegistry.INSTANCE.getRadioSource(), AndroidTrimmedRadioMethodParser.INSTANCE),
                    new KeyedMapping<>("useRelativeWifi", SourceRegistry.INSTANCE.getRelativeSource(), AndroidRelativeFlagParser.INSTANCE)})
    );

    /**
     * This and the next five Double settings share the ANDROID and RADIO scopes,
     * SimpleSerializeFunction and empty mapping lists, differing only in key, default and parser.
     * Literals such as 0.01 are double, so autoboxing gives Double values matching Double.class.
     */
    private final Setting<Double> processNoiseStdDevForBiasUpdate = new Setting<>(
            "processNoiseStdDevForBiasUpdate_android",
            0.01,
            Double.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.RADIO}),
            SimpleSerializeFunction.INSTANCE,
            ProcessNoiseBiasUpdateParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    private final Setting<Double> measurementNoiseStdDevForBiasUpdate = new Setting<>(
            "measurementNoiseStdDevForBiasUpdate_android",
            10.0,
            Double.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.RADIO}),
            SimpleSerializeFunction.INSTANCE,
            MeasurementNoiseBiasUpdateParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    private final Setting<Double> processNoiseStdDevForLineBiasSlope = new Setting<>(
            "processNoiseStdDevForLineBiasSlope_android",
            0.01,
            Double.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.RADIO}),
            SimpleSerializeFunction.INSTANCE,
            ProcessNoiseLineBiasSlopeParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    private final Setting<Double> processNoiseStdDevForLineBiasOffset = new Setting<>(
            "processNoiseStdDevForLineBiasOffset_android",
            0.1,
            Double.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.RADIO}),
            SimpleSerializeFunction.INSTANCE,
            ProcessNoiseLineBiasOffsetParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    private final Setting<Double> measurementNoiseStdDevForLineBias = new Setting<>(
            "measurementNoiseStdDevForLineBias_android",
            10.0,
            Double.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.RADIO}),
            SimpleSerializeFunction.INSTANCE,
            MeasurementNoiseLineBiasParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    private final Setting<Double> minRadioLevelForBiasUpdate = new Setting<>(
            "minRadioLevelForBiasUpdate_android",
            -90.0,
            Double.class,
            ArraysKt.asList(new SettingScope[]{SettingScope.ANDROID, SettingScope.RADIO}),
            SimpleSerializeFunction.INSTANCE,
            MinRadioLevelParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    /**
     * Scoped to ANDROID alone, without RADIO, unlike the Double settings above; it is on by
     * default.
     */
    private final Setting<Boolean> androidBiasEnabled = new Setting<>(
            "",
            Boolean.TRUE,
            Boolean.class,
            CollectionsKt.listOf(SettingScope.ANDROID),
            SimpleSerializeFunction.INSTANCE,
            AndroidBiasEnabledDefaultParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    /**
     * Android-only and off by default, with no extra mappings.
     */
    private final Setting<Boolean> forceDbUploads = new Setting<>(
            "forceDBUploads",
            Boolean.FALSE,
            Boolean.class,
            CollectionsKt.listOf(SettingScope.ANDROID),
            SimpleSerializeFunction.INSTANCE,
            ForceDbUploadsParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );

    /**
     * The default 300 is autoboxed to Integer, and the scope is ANDROID only.
     */
    private final Setting<Integer> radioMapCacheSize = new Setting<>(
            "radioMapCacheSize_android",
            300,
            Integer.class,
            CollectionsKt.listOf(SettingScope.ANDROID),
            SimpleSerializeFunction.INSTANCE,
            RadioMapCacheSizeParser.INSTANCE,
            null,
            CollectionsKt.emptyList()
    );



    /**
     * Returns the motionSensorsInBackground Setting object. collectSettings and collectChildGroups
     * likewise return stepUpdaterMethod and stepSimulatorMethod.
     */
    public final Setting<Boolean> getChildGroups() {
        return motionSensorsInBackground;
    }

    public final Setting<HeadingUpdateType> collectSettings() {
        return stepUpdaterMethod;
    }

    public final Setting<HeadingEstimatorType> collectChildGroups() {
        return stepSimulatorMethod;
    }

    // Derives the "useRelativeRadio" and "radioResidualMethod" pairs from the iOS residual method
    @Override
    public List<Pair<String, String>> getSettingPairs(boolean onlyDirty) {
        // The list is built fresh on each call without the superclass version, so it holds exactly
        // these two pairs or nothing. It holds nothing only when onlyDirty is true and the iOS
        // setting is clean.
        ArrayList<Pair<String, String>> res = new ArrayList<Pair<String, String>>();
        // With onlyDirty false both pairs are always emitted. With it true, they appear only while
        // iosRadioResidualMethod reports itself dirty.
        if (!onlyDirty || iosRadioResidualMethod.isDirty()) {
            String flag = null;
            // Example: RECURSIVE_RELATIVE yields "true" and STANDARD yields "false".
            // IosRelativeFlagParser reads "true" back only as RELATIVE, so the exact method
            // travels in the second pair.
            switch (iosRadioResidualMethod.getValue()) {
                case STANDARD:
                    flag = "false";
                    break;
                case RELATIVE:
                case RECURSIVE_RELATIVE:
                case RELATIVE_CAPPED:
                    flag = "true";
                    break;
            }
            // The flag is written bare while the method name is wrapped in double quotes, so the
            // values read like a JSON boolean and a JSON string.
            res.add(PairFactory.createStringString("useRelativeRadio", flag));
            // Example: a method whose getValue() is m produces the value "\"m\"", with the quotes
            // inside the string.
            res.add(PairFactory.createStringString("radioResidualMethod", "\"" + iosRadioResidualMethod.getValue().getValue() + "\""));
        }
        return res;
    }

    /**
     * Returns bluetoothScansEnabled's Setting object, as the getters below return their own
     * fields.
     */
    public final Setting<Boolean> collectChildGroupMap() {
        return bluetoothScansEnabled;
    }

    public final Setting<Boolean> getDeprecatedRadioScansEnabled() {
        return deprecatedRadioScansEnabled;
    }

    public final Setting<Boolean> getWifi5GHzScansEnabled() {
        return wifi5GHzScansEnabled;
    }

    public final Setting<Boolean> getIbeaconScansEnabled() {
        return ibeaconScansEnabled;
    }

    public final Setting<Integer> getBluetoothScanInterval() {
        return bluetoothScanInterval;
    }

    public final Setting<Boolean> getHeadingEnabled() {
        return headingEnabled;
    }

    public final Setting<Boolean> getHeadingBiasEstimated() {
        return headingBiasEstimated;
    }

    public final Setting<Boolean> getStepDetectEnabled() {
        return stepDetectEnabled;
    }

    /**
     * This is the instance getSettingPairs reads, so its value and dirty state decide the exported
     * pairs.
     */
    public final Setting<RadioResidualMethod> getIosRadioResidualMethod() {
        return iosRadioResidualMethod;
    }

    public final Setting<RadioResidualMethod> getAndroidRadioResidualMethod() {
        return androidRadioResidualMethod;
    }

    public final Setting<Double> getProcessNoiseStdDevForBiasUpdate() {
        return processNoiseStdDevForBiasUpdate;
    }

    public final Setting<Double> getMeasurementNoiseStdDevForBiasUpdate() {
        return measurementNoiseStdDevForBiasUpdate;
    }

    public final Setting<Double> getProcessNoiseStdDevForLineBiasSlope() {
        return processNoiseStdDevForLineBiasSlope;
    }

    public final Setting<Double> getProcessNoiseStdDevForLineBiasOffset() {
        return processNoiseStdDevForLineBiasOffset;
    }

    public final Setting<Double> getMeasurementNoiseStdDevForLineBias() {
        return measurementNoiseStdDevForLineBias;
    }

    public final Setting<Double> getMinRadioLevelForBiasUpdate() {
        return minRadioLevelForBiasUpdate;
    }

    public final Setting<Boolean> getAndroidBiasEnabled() {
        return androidBiasEnabled;
    }

    public final Setting<Boolean> getForceDbUploads() {
        return forceDbUploads;
    }

    public final Setting<Integer> getRadioMapCacheSize() {
        return radioMapCacheSize;
    }

}
