/*
 * Declares eight settings for pre-processing data output; each is a Setting built once in the
 * constructor and exposed by a getter. All eight share the PRE_PROCESSING_DATA_OUTPUT and ANDROID
 * scopes, SimpleSerializeFunction, a null seventh argument and an empty last list, and all keys
 * end in _android. Each setting has its own key, default, value type and mapper.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Arrays;
import kotlin.collections.CollectionsKt;

public final class PpdoSettings extends SettingsGroup {
    private final Setting<Boolean> ppdoPreProcessingDataOutput;
    private final Setting<Double> ppdoMotionChangeReportTimeIntervalThresholdInSec;
    private final Setting<Double> ppdoStillMeasureMaxThresholdForStillDetection;
    private final Setting<Double> ppdoStillDetectionReportTimeIntervalThresholdInSec;
    private final Setting<Double> ppdoAllowUpdateVerticalAxisDeviationThreshold;
    private final Setting<Double> ppdoAccVarianceInitValue;
    private final Setting<Double> ppdoCutOffFreqHzForAccVectorMeanFilter;
    private final Setting<Double> ppdoCutOffFreqHzForAccVectorVarianceFilter;

    public PpdoSettings() {
        // The only Boolean here, defaulting to false; the other seven settings hold Doubles.
        ppdoPreProcessingDataOutput = new Setting<>(
                "ppdoPreProcessingDataOutput_android",
                false,
                Boolean.class,
                Arrays.asList(SettingScope.PRE_PROCESSING_DATA_OUTPUT, SettingScope.ANDROID),
                SimpleSerializeFunction.INSTANCE,
                PpdoOutputMapper.INSTANCE,
                null,
                CollectionsKt.emptyList());
        // Default 0.5, the same as the still-detection report interval default below; both key
        // names carry InSec.
        ppdoMotionChangeReportTimeIntervalThresholdInSec = new Setting<>(
                "ppdoMotionChangeReportTimeIntervalThresholdInSec_android",
                0.5,
                Double.class,
                Arrays.asList(SettingScope.PRE_PROCESSING_DATA_OUTPUT, SettingScope.ANDROID),
                SimpleSerializeFunction.INSTANCE,
                PpdoReportIntervalMapper.INSTANCE,
                null,
                CollectionsKt.emptyList());
        // Default 0.025 for the upper still-measure threshold used in still detection.
        ppdoStillMeasureMaxThresholdForStillDetection = new Setting<>(
                "ppdoStillMeasureMaxThresholdForStillDetection_android",
                0.025,
                Double.class,
                Arrays.asList(SettingScope.PRE_PROCESSING_DATA_OUTPUT, SettingScope.ANDROID),
                SimpleSerializeFunction.INSTANCE,
                PpdoStillMeasureMapper.INSTANCE,
                null,
                CollectionsKt.emptyList());
        // Default 0.5 for the still-detection report interval threshold, mapped through its own
        // PpdoStillReportIntervalMapper.
        ppdoStillDetectionReportTimeIntervalThresholdInSec = new Setting<>(
                "ppdoStillDetectionReportTimeIntervalThresholdInSec_android",
                0.5,
                Double.class,
                Arrays.asList(SettingScope.PRE_PROCESSING_DATA_OUTPUT, SettingScope.ANDROID),
                SimpleSerializeFunction.INSTANCE,
                PpdoStillReportIntervalMapper.INSTANCE,
                null,
                CollectionsKt.emptyList());
        // Default 0.01 for the vertical-axis deviation threshold.
        ppdoAllowUpdateVerticalAxisDeviationThreshold = new Setting<>(
                "ppdoAllowUpdateVerticalAxisDeviationThreshold_android",
                0.01,
                Double.class,
                Arrays.asList(SettingScope.PRE_PROCESSING_DATA_OUTPUT, SettingScope.ANDROID),
                SimpleSerializeFunction.INSTANCE,
                PpdoVerticalDeviationMapper.INSTANCE,
                null,
                CollectionsKt.emptyList());
        // Default 0.1 for the variance start value, mapped through PpdoAccVarianceMapper.
        ppdoAccVarianceInitValue = new Setting<>(
                "ppdoAccVarianceInitValue_android",
                0.1,
                Double.class,
                Arrays.asList(SettingScope.PRE_PROCESSING_DATA_OUTPUT, SettingScope.ANDROID),
                SimpleSerializeFunction.INSTANCE,
                PpdoAccVarianceMapper.INSTANCE,
                null,
                CollectionsKt.emptyList());
        // Default 0.25 Hz cut-off for the mean filter, half the 0.5 Hz cut-off of the variance
        // filter below.
        ppdoCutOffFreqHzForAccVectorMeanFilter = new Setting<>(
                "ppdoCutOffFreqHzForAccVectorMeanFilter_android",
                0.25,
                Double.class,
                Arrays.asList(SettingScope.PRE_PROCESSING_DATA_OUTPUT, SettingScope.ANDROID),
                SimpleSerializeFunction.INSTANCE,
                PpdoMeanFilterMapper.INSTANCE,
                null,
                CollectionsKt.emptyList());
        // Default 0.5 Hz, so the variance filter's cut-off is twice the mean filter's cut-off.
        ppdoCutOffFreqHzForAccVectorVarianceFilter = new Setting<>(
                "ppdoCutOffFreqHzForAccVectorVarianceFilter_android",
                0.5,
                Double.class,
                Arrays.asList(SettingScope.PRE_PROCESSING_DATA_OUTPUT, SettingScope.ANDROID),
                SimpleSerializeFunction.INSTANCE,
                PpdoVarianceFilterMapper.INSTANCE,
                null,
                CollectionsKt.emptyList());
    }

    /**
     * Getters return the instances created in the constructor, not copies.
     */
    public final Setting<Boolean> getPpdoPreProcessingDataOutput() {
        return ppdoPreProcessingDataOutput;
    }

    public final Setting<Double> getPpdoMotionChangeReportTimeIntervalThresholdInSec() {
        return ppdoMotionChangeReportTimeIntervalThresholdInSec;
    }

    public final Setting<Double> getPpdoStillMeasureMaxThresholdForStillDetection() {
        return ppdoStillMeasureMaxThresholdForStillDetection;
    }

    public final Setting<Double> getPpdoStillDetectionReportTimeIntervalThresholdInSec() {
        return ppdoStillDetectionReportTimeIntervalThresholdInSec;
    }

    public final Setting<Double> getPpdoAllowUpdateVerticalAxisDeviationThreshold() {
        return ppdoAllowUpdateVerticalAxisDeviationThreshold;
    }

    public final Setting<Double> getPpdoAccVarianceInitValue() {
        return ppdoAccVarianceInitValue;
    }

    public final Setting<Double> getPpdoCutOffFreqHzForAccVectorMeanFilter() {
        return ppdoCutOffFreqHzForAccVectorMeanFilter;
    }

    public final Setting<Double> getPpdoCutOffFreqHzForAccVectorVarianceFilter() {
        return ppdoCutOffFreqHzForAccVectorVarianceFilter;
    }
}
