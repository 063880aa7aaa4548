package com.sellaren.ips.internal.obfuscated

/** Settings for the step detector. */
internal class StepDetectorSettings : SettingsGroup() {
    /** The step length. */
    val stepLength: Setting<Double> = Setting(
        "stepLength",
        0.7,
        Double::class.javaObjectType,
        listOf(SettingTag.ANDROID, SettingTag.STEP_DETECT),
        SettingScope.Default,
        { it.toDouble() },
        Rejections.negative<Double>(),
        emptyList()
    )

    /** The step detector threshold. */
    val stepThreshold: Setting<Double> = Setting(
        "stepThreshold",
        0.12,
        Double::class.javaObjectType,
        listOf(SettingTag.ANDROID, SettingTag.FREQUENT, SettingTag.STEP_DETECT, SettingTag.IOS),
        SettingScope.Default,
        { it.toDouble() },
        Rejections.negative<Double>(),
        emptyList()
    )

    /** The minimum time difference needed for a heading to be reported. */
    val minTimeDiffForHeadingReport: Setting<Double> = Setting(
        "minTimeDiffForHeadingReport",
        0.1,
        Double::class.javaObjectType,
        listOf(SettingTag.ANDROID, SettingTag.HEADING, SettingTag.STEP_DETECT, SettingTag.NAVFILTER_OUTPUT),
        SettingScope.Default,
        { it.toDouble() },
        Rejections.negative<Double>(),
        emptyList()
    )

    /** The minimum heading difference needed for a heading to be reported. */
    val minHeadingDiffForHeadingReport: Setting<Double> = Setting(
        "minHeadingDiffForHeadingReport",
        0.05,
        Double::class.javaObjectType,
        listOf(SettingTag.ANDROID, SettingTag.HEADING, SettingTag.STEP_DETECT, SettingTag.NAVFILTER_OUTPUT),
        SettingScope.Default,
        { it.toDouble() },
        Rejections.negative<Double>(),
        emptyList()
    )

    /** The minimum interval between steps, in seconds. */
    val minStepIntervalInSec: Setting<Double> = Setting(
        "minStepIntervalInSec",
        0.32,
        Double::class.javaObjectType,
        listOf(SettingTag.ANDROID, SettingTag.STEP_DETECT),
        SettingScope.Default,
        { it.toDouble() },
        null,
        emptyList()
    )
}
