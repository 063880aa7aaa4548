/*
 * Declares the settings that tune detection of positions outside the calibrated area; each is a
 * Setting built once in the constructor and returned by a getter. Every setting has the same two
 * scopes, a null seventh argument and an empty list as its last argument, and every key ends in
 * _android. The settings differ in key, default, value type and mapper. Only the polygon setting
 * uses polygon-specific serialize and mapper functions instead of SimpleSerializeFunction.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Arrays;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

/**
 * Contains settings for Outside Calibrated Area Detection (OCAD)
 */
public final class OcadSettings extends SettingsGroup {
    private final Setting<Boolean> outsideCalibratedAreaDetectionEnabled;
    private final Setting<Double> ocadPosStdDevMaxThreshold;
    private final Setting<Double> ocadFloorProbabilityMinThreshold;
    private final Setting<Double> ocadMaxMeasuredRssiMinThreshold;
    private final Setting<Double> ocadMissingOverDetectedRatioMaxThreshold;
    private final Setting<Double> ocadStrongExpectedOverMeasuredRatioMaxThreshold;
    private final Setting<Double> ocadRssiMinThreshold;
    private final Setting<Double> ocadStrongRssiMinThreshold;
    private final Setting<PolygonGeometry> ocadCalibratedAreaPolygon;

    public OcadSettings() {
        // The only Boolean here, defaulting to false and mapped through OcadAreaFlagMapper; the
        // remaining settings are Doubles and one polygon.
        outsideCalibratedAreaDetectionEnabled = new Setting<>(
                /* key = */ "outsideCalibratedAreaDetectionEnabled_android",
                /* defaultValue = */ false,
                /* type = */ Boolean.class,
                /* scopes = */ Arrays.asList(SettingScope.OUTSIDE_CALIBRATED_AREA_DETECTION, SettingScope.ANDROID),
                /* serializeFunction = */ SimpleSerializeFunction.INSTANCE,
                /* mapper = */ OcadAreaFlagMapper.INSTANCE,
                null,
                CollectionsKt.emptyList()
        );

        // Default 6.0 for the upper threshold on position standard deviation, mapped through
        // OcadPosStdDevMapper.
        ocadPosStdDevMaxThreshold = new Setting<>(
                /* key = */ "ocadPosStdDevMaxThreshold_android",
                /* defaultValue = */ 6.0,
                /* type = */ Double.class,
                /* scopes = */ Arrays.asList(SettingScope.OUTSIDE_CALIBRATED_AREA_DETECTION, SettingScope.ANDROID),
                /* serializeFunction = */ SimpleSerializeFunction.INSTANCE,
                /* mapper = */ OcadPosStdDevMapper.INSTANCE,
                null,
                CollectionsKt.emptyList()
        );

        // Default 0.9 for the lower floor-probability threshold.
        ocadFloorProbabilityMinThreshold = new Setting<>(
                /* key = */ "ocadFloorProbabilityMinThreshold_android",
                /* defaultValue = */ 0.9,
                /* type = */ Double.class,
                /* scopes = */ Arrays.asList(SettingScope.OUTSIDE_CALIBRATED_AREA_DETECTION, SettingScope.ANDROID),
                /* serializeFunction = */ SimpleSerializeFunction.INSTANCE,
                /* mapper = */ OcadFloorProbabilityMapper.INSTANCE,
                null,
                CollectionsKt.emptyList()
        );

        // Default -75.0, which lies between the two RSSI thresholds set below, -100.0 and -80.0.
        ocadMaxMeasuredRssiMinThreshold = new Setting<>(
                /* key = */ "ocadMaxMeasuredRssiMinThreshold_android",
                /* defaultValue = */ -75.0,
                /* type = */ Double.class,
                /* scopes = */ Arrays.asList(SettingScope.OUTSIDE_CALIBRATED_AREA_DETECTION, SettingScope.ANDROID),
                /* serializeFunction = */ SimpleSerializeFunction.INSTANCE,
                /* mapper = */ OcadMeasuredRssiMapper.INSTANCE,
                null,
                CollectionsKt.emptyList()
        );

        // Default 0.5 for the upper limit on the missing-over-detected ratio.
        ocadMissingOverDetectedRatioMaxThreshold = new Setting<>(
                /* key = */ "ocadMissingOverDetectedRatioMaxThreshold_android",
                /* defaultValue = */ 0.5,
                /* type = */ Double.class,
                /* scopes = */ Arrays.asList(SettingScope.OUTSIDE_CALIBRATED_AREA_DETECTION, SettingScope.ANDROID),
                /* serializeFunction = */ SimpleSerializeFunction.INSTANCE,
                /* mapper = */ OcadOverDetectedRatioMapper.INSTANCE,
                null,
                CollectionsKt.emptyList()
        );

        // Default 5.0, ten times the ratio limit above, for the strong expected-over-measured
        // ratio.
        ocadStrongExpectedOverMeasuredRatioMaxThreshold = new Setting<>(
                /* key = */ "ocadStrongExpectedOverMeasuredRatioMaxThreshold_android",
                /* defaultValue = */ 5.0,
                /* type = */ Double.class,
                /* scopes = */ Arrays.asList(SettingScope.OUTSIDE_CALIBRATED_AREA_DETECTION, SettingScope.ANDROID),
                /* serializeFunction = */ SimpleSerializeFunction.INSTANCE,
                /* mapper = */ OcadExpectedMeasuredRatioMapper.INSTANCE,
                null,
                CollectionsKt.emptyList()
        );

        // Default -100.0, which is 20 below the -80.0 default of ocadStrongRssiMinThreshold, so
        // the defaults keep the plain threshold under the strong one.
        ocadRssiMinThreshold = new Setting<>(
                /* key = */ "ocadRssiMinThreshold_android",
                /* defaultValue = */ -100.0,
                /* type = */ Double.class,
                /* scopes = */ Arrays.asList(SettingScope.OUTSIDE_CALIBRATED_AREA_DETECTION, SettingScope.ANDROID),
                /* serializeFunction = */ SimpleSerializeFunction.INSTANCE,
                /* mapper = */ OcadRssiMinMapper.INSTANCE,
                null,
                CollectionsKt.emptyList()
        );

        // Default -80.0, the strong threshold that sits 20 above ocadRssiMinThreshold and 5 below
        // ocadMaxMeasuredRssiMinThreshold.
        ocadStrongRssiMinThreshold = new Setting<>(
                /* key = */ "ocadStrongRssiMinThreshold_android",
                /* defaultValue = */ -80.0,
                /* type = */ Double.class,
                /* scopes = */ Arrays.asList(SettingScope.OUTSIDE_CALIBRATED_AREA_DETECTION, SettingScope.ANDROID),
                /* serializeFunction = */ SimpleSerializeFunction.INSTANCE,
                /* mapper = */ OcadStrongRssiMapper.INSTANCE,
                null,
                CollectionsKt.emptyList()
        );

        // Both are Kotlin Function1 singletons: the serializer turns a PolygonGeometry into a
        // string, and the deserializer turns a string back into one, giving null when parsing
        // fails.
        Function1 polygonDeserializer = PolygonDeserializer.INSTANCE;
        Function1 polygonSerializer = PolygonSerializer.INSTANCE;
        // fall back to the default functions when no polygon-specific ones are given
        Function1 serializeFunction = polygonSerializer != null ? polygonSerializer : SimpleSerializeFunction.INSTANCE;
        // The deserializer fills the mapper slot, so for this setting the mapper turns stored
        // strings into PolygonGeometry.
        Function1 mapper = polygonDeserializer == null ? NullGeometryMapper.INSTANCE : polygonDeserializer;
        // Default null means no calibrated-area polygon until one is supplied; PolygonSerializer
        // writes that null as a quoted empty string.
        ocadCalibratedAreaPolygon = new Setting<>(
                /* key = */ "ocadCalibratedAreaPolygon_android",
                /* defaultValue = */ null,
                /* type = */ PolygonGeometry.class,
                /* scopes = */ Arrays.asList(SettingScope.OUTSIDE_CALIBRATED_AREA_DETECTION, SettingScope.ANDROID),
                /* serializeFunction = */ serializeFunction,
                /* mapper = */ mapper,
                null,
                CollectionsKt.emptyList()
        );
    }

    /**
     * Getters return the instances created in the constructor, not copies.
     */
    public final Setting<Boolean> getOutsideCalibratedAreaDetectionEnabled() {
        return outsideCalibratedAreaDetectionEnabled;
    }

    public final Setting<Double> getOcadPosStdDevMaxThreshold() {
        return ocadPosStdDevMaxThreshold;
    }

    public final Setting<Double> getOcadFloorProbabilityMinThreshold() {
        return ocadFloorProbabilityMinThreshold;
    }

    public final Setting<Double> getOcadMaxMeasuredRssiMinThreshold() {
        return ocadMaxMeasuredRssiMinThreshold;
    }

    public final Setting<Double> getOcadMissingOverDetectedRatioMaxThreshold() {
        return ocadMissingOverDetectedRatioMaxThreshold;
    }

    public final Setting<Double> getOcadStrongExpectedOverMeasuredRatioMaxThreshold() {
        return ocadStrongExpectedOverMeasuredRatioMaxThreshold;
    }

    public final Setting<Double> getOcadRssiMinThreshold() {
        return ocadRssiMinThreshold;
    }

    public final Setting<Double> getOcadStrongRssiMinThreshold() {
        return ocadStrongRssiMinThreshold;
    }

    public final Setting<PolygonGeometry> getOcadCalibratedAreaPolygon() {
        return ocadCalibratedAreaPolygon;
    }
}
