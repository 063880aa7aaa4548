/*
 * Declares the navigation-filter parameter group as a set of Setting values, each pairing a name
 * and a typed default with its scopes, a rawToValue function that writes the value out (it.key for
 * enum settings), and a valueToRaw lambda that parses text back into the typed value. Some
 * settings also take a filter built by ThresholdFilters. Renamed settings carry KeyedMapping
 * entries, so a value stored under an older key is parsed, and in some cases rescaled or
 * converted, into the new setting. getSettingPairs works in the other direction: it writes the
 * current values of six settings back out under those older keys, either all six or only the dirty
 * ones.
 */
package com.sellaren.ips.internal.obfuscated

import com.fasterxml.jackson.core.JsonToken

/**
 * Every property is a val created when the group is constructed, so each instance owns its own
 * Setting objects. getSettingPairs, the only function, reads their value and isDirty() state. The
 * direction of the two conversion lambdas is the reverse of their names: valueToRaw parses text
 * into the typed value, as the String.toBoolean() and fromKey(it) calls show, and rawToValue turns
 * the typed value back into its stored form.
 */
internal class NavFilterParameters : SettingsGroup() {

    /**
     * Integer default 200, scoped to ANDROID only. rawType is Int::class.javaObjectType, the boxed
     * java.lang.Integer class rather than the primitive int class, and the other numeric and
     * boolean settings here use the same boxed form. Parsing uses toInt(), so text such as "200.0"
     * or " 200" throws NumberFormatException inside the lambda instead of being rounded or
     * trimmed.
     */
    val navFilterSize = Setting(
        name = "navFilterSize",
        default = 200,
        rawType = Int::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() }
    )

    val headingDiffFactor = Setting(
        name = "headingDiffFactor",
        default = 1.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.IOS, SettingScope.HEADING),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.2, against 1.0 for the factor and exponent settings beside it. All three are
     * parsed independently, and nothing here keeps them consistent with each other.
     */
    val headingDiffTerm = Setting(
        name = "headingDiffTerm",
        default = 0.2,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.IOS, SettingScope.HEADING),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 1.0, the same as headingDiffFactor. It is a separate setting, so changing one
     * default does not move the other.
     */
    val headingDiffExpFactor = Setting(
        name = "headingDiffExpFactor",
        default = 1.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.IOS, SettingScope.HEADING),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Integer default 5, and the first setting in the group that takes a filter, built by
     * ThresholdFilters.lessThan(1). The bound is the Int 1, which matches the Int rawType. Its
     * scopes combine ANDROID with both RADIO and HEADING.
     */
    val resampleInterval = Setting(
        name = "resampleInterval",
        default = 5,
        rawType = Int::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.HEADING
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() },
        filter = ThresholdFilters.lessThan(1)
    )

    val stepLengthStdDev_android = Setting(
        name = "stepLengthStdDev_android",
        default = 0.7,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.FREQUENT),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() },
        filter = ThresholdFilters.negative<Double>(),
        oldSettingNamesWithValueTransform = listOf(
            KeyedMapping(
                key = "stepLengthStdDev",
                source = SettingSources.SourceRegistry.stepSettingsRename()
            ) { it.toDouble() })
    )

    /**
     * Uses the same legacy pattern as stepLengthStdDev_android: the old key headingStdDev is read
     * through stepSettingsRename() and copied as a plain Double. Unlike the step-length setting,
     * this one also belongs to the HEADING scope. Default 0.5.
     */
    val headingStdDev_android = Setting(
        name = "headingStdDev_android",
        default = 0.5,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.HEADING, SettingScope.FREQUENT),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() },
        filter = ThresholdFilters.negative<Double>(),
        oldSettingNamesWithValueTransform = listOf(
            KeyedMapping(
                key = "headingStdDev",
                source = SettingSources.SourceRegistry.stepSettingsRename()
            ) { it.toDouble() })
    )

    /**
     * Default 0.1 and a negative filter. The scope is ANDROID alone, with no grouping scope such
     * as RADIO or HEADING.
     */
    val initPositionStdDevForSubpath = Setting(
        name = "initPositionStdDevForSubpath",
        default = 0.1,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() },
        filter = ThresholdFilters.negative<Double>()
    )

    /**
     * Default 1.0, ten times the 0.1 default of initPositionStdDevForSubpath. Both use the same
     * negative<Double>() filter, and nothing here orders the two values.
     */
    val minInitPositionStdDev = Setting(
        name = "minInitPositionStdDev",
        default = 1.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() },
        filter = ThresholdFilters.negative<Double>()
    )

    /**
     * The only setting here filtered by outsideRange, with Double bounds 0.0 and 1.0 that match
     * its Double rawType. The default 0.9 lies between those bounds.
     */
    val minEffectiveNumber = Setting(
        name = "minEffectiveNumber",
        default = 0.9,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() },
        filter = ThresholdFilters.outsideRange(0.0, 1.0)
    )

    /**
     * Default 1.25, shared by the ANDROID and IOS scopes. A negative filter is attached.
     */
    val stdToUncertaintyRadiusFactor = Setting(
        name = "stdToUncertaintyRadiusFactor",
        default = 1.25,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.IOS),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() },
        filter = ThresholdFilters.negative<Double>()
    )

    /**
     * A legacy wifiReinitThresh value is not copied directly. It is passed through
     * RadioLikelihoodModelsSettings.convertReinitThreshold before it becomes this setting, so the
     * stored legacy number and the resulting value can differ. The default 0.9181 applies when
     * neither key is present.
     */
    val radioReinitThresh_android = Setting(
        name = "radioReinitThresh_android",
        default = 0.9181,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.FREQUENT),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() },
        oldSettingNamesWithValueTransform = listOf(KeyedMapping(
            key = "wifiReinitThresh",
            source = SettingSources.SourceRegistry.reinitThresholdRename()
        ) {
            RadioLikelihoodModelsSettings.convertReinitThreshold(
                it.toDouble(),
                80.0
            )
        })
    )

    /**
     * Follows the same conversion path as radioReinitThresh_android, but reads the legacy key
     * wifiReinitFloorThresh and has a default of 1.275. Its scopes are ANDROID and RADIO, while
     * the plain threshold uses ANDROID and FREQUENT.
     */
    val radioReinitFloorThresh_android = Setting(
        name = "radioReinitFloorThresh_android",
        default = 1.275,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() },
        oldSettingNamesWithValueTransform = listOf(KeyedMapping(
            key = "wifiReinitFloorThresh",
            source = SettingSources.SourceRegistry.reinitThresholdRename()
        ) {
            // Same conversion call with the literal 80.0. Keep the three reinit conversions in
            // step if that argument ever changes.
            RadioLikelihoodModelsSettings.convertReinitThreshold(
                it.toDouble(),
                80.0
            )
        })
    )

    /**
     * Has the same default 1.275 as the floor threshold but is a separate setting. Its legacy key
     * wifiReinitGlobalThresh goes through reinitThresholdRename() and the same conversion.
     */
    val radioReinitGlobalThresh_android = Setting(
        name = "radioReinitGlobalThresh_android",
        default = 1.275,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() },
        oldSettingNamesWithValueTransform = listOf(KeyedMapping(
            key = "wifiReinitGlobalThresh",
            source = SettingSources.SourceRegistry.reinitThresholdRename()
        ) {
            // Applies the conversion to the legacy global threshold, following the pattern of the
            // two calls above.
            RadioLikelihoodModelsSettings.convertReinitThreshold(
                it.toDouble(),
                80.0
            )
        })
    )

    /**
     * Default 2.0, with no legacy key and no filter.
     */
    val quickRadioReinitThreshFactor_android = Setting(
        name = "quickRadioReinitThreshFactor_android",
        default = 2.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.0 with a negative filter, so the default sits at the lowest value the filter's
     * name suggests. The legacy key minWifiLikelihood is read through wifiSettingsRename().
     * getSettingPairs writes this value back under that key using Double.toString, for example
     * "0.0".
     */
    val minRadioLikelihood_android = Setting(
        name = "minRadioLikelihood_android",
        default = 0.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() },
        filter = ThresholdFilters.negative<Double>(),
        oldSettingNamesWithValueTransform = listOf(
            KeyedMapping(
                key = "minWifiLikelihood",
                source = SettingSources.SourceRegistry.wifiSettingsRename()
            ) { it.toDouble() })
    )

    /**
     * Default -100.0 with no filter, so negative levels pass through as parsed. The legacy key is
     * minWifiExpectedLevel, and getSettingPairs writes the value back under it, giving "-100.0"
     * for the default.
     */
    val minRadioExpectedLevel_android = Setting(
        name = "minRadioExpectedLevel_android",
        default = -100.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO, SettingScope.FREQUENT),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() },
        oldSettingNamesWithValueTransform = listOf(
            KeyedMapping(
                key = "minWifiExpectedLevel",
                source = SettingSources.SourceRegistry.wifiSettingsRename()
            ) { it.toDouble() })
    )

    /**
     * The legacy key is bluetoothMeasurementVariance, but it is read through wifiSettingsRename()
     * like the Wi-Fi keys. getSettingPairs writes the value back under
     * bluetoothMeasurementVariance, giving "80.0" for the default.
     */
    val radioMeasurementVariance_android = Setting(
        name = "radioMeasurementVariance_android",
        default = 80.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() },
        oldSettingNamesWithValueTransform = listOf(
            KeyedMapping(
                key = "bluetoothMeasurementVariance",
                source = SettingSources.SourceRegistry.wifiSettingsRename()
            ) { it.toDouble() })
    )

    /**
     * Both the new value and the legacy minNrWifi value are parsed with toInt(). The "2" that
     * getSettingPairs writes back therefore reads in again cleanly, while a legacy "2.0" would
     * throw NumberFormatException.
     */
    val minNrRadio_android = Setting(
        name = "minNrRadio_android",
        default = 2,
        rawType = Int::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO, SettingScope.FREQUENT),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() },
        oldSettingNamesWithValueTransform = listOf(KeyedMapping(
            key = "minNrWifi",
            source = SettingSources.SourceRegistry.wifiSettingsRename()
        ) { it.toInt() })
    )

    /**
     * Parsed with String.toBoolean(), which yields true only for "true" in any letter case. Text
     * such as "1", "yes" or "on" becomes false rather than failing.
     */
    val usePressure = Setting(
        name = "usePressure",
        default = true,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default true and scoped to ANDROID. The same toBoolean() rule applies, so any text other
     * than "true" turns this off.
     */
    val allowNetworkMapBasedFloorTransitions = Setting(
        name = "allowNetworkMapBasedFloorTransitions",
        default = true,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default false. It is the only setting here in the EXPERIMENTAL scope.
     */
    val teleportThroughFloorConnectingLinks = Setting(
        name = "teleportThroughFloorConnectingLinks",
        default = false,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.EXPERIMENTAL),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default 1.5, paired with stdDevMax's 20.0. Neither has a filter, and nothing in this group
     * keeps stdDevMin at or below stdDevMax.
     */
    val stdDevMin = Setting(
        name = "stdDevMin",
        default = 1.5,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.NAVFILTER_OUTPUT),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 20.0 in the NAVFILTER_OUTPUT scope. It is independent of posStdDevThreshold, which
     * also defaults to 20.0.
     */
    val stdDevMax = Setting(
        name = "stdDevMax",
        default = 20.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.NAVFILTER_OUTPUT),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Integer default 0, with no filter, so negative integers parse and are kept.
     */
    val nonStandardUpdateThreshold_android = Setting(
        name = "nonStandardUpdateThreshold_android",
        default = 0,
        rawType = Int::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() }
    )

    /**
     * Reads the same legacy key, stepsToUnconfirmed, as stepsToUnconfirmed_ios below. A single
     * legacy value therefore feeds both platform settings, replacing the different defaults of 5
     * here and 10 there.
     */
    val stepsToUnconfirmed_android = Setting(
        name = "stepsToUnconfirmed_android",
        default = 5,
        rawType = Int::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.NAVFILTER_OUTPUT),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() },
        oldSettingNamesWithValueTransform = listOf(
            KeyedMapping(
                key = "stepsToUnconfirmed",
                source = SettingSources.SourceRegistry.stepSettingsRename()
            ) { it.toInt() })
    )

    /**
     * The iOS counterpart, scoped to IOS and NAVFILTER_OUTPUT without ANDROID. It takes its legacy
     * value from the shared stepsToUnconfirmed key.
     */
    val stepsToUnconfirmed_ios = Setting(
        name = "stepsToUnconfirmed_ios",
        default = 10,
        rawType = Int::class.javaObjectType,
        scopes = listOf(SettingScope.IOS, SettingScope.NAVFILTER_OUTPUT),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() },
        oldSettingNamesWithValueTransform = listOf(
            KeyedMapping(
                key = "stepsToUnconfirmed",
                source = SettingSources.SourceRegistry.stepSettingsRename()
            ) { it.toInt() })
    )

    /**
     * Default 10, twice the 5-step default of stepsToUnconfirmed_android. It has no legacy key.
     */
    val stepsToNoLocationAvailable = Setting(
        name = "stepsToNoLocationAvailable",
        default = 10,
        rawType = Int::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.NAVFILTER_OUTPUT),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() }
    )

    /**
     * Default 3, one more than minNrRadio_android's 2. The two are separate settings with no rule
     * linking them.
     */
    val minNrRadioForReinit = Setting(
        name = "minNrRadioForReinit",
        default = 3,
        rawType = Int::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() }
    )

    /**
     * An integer read from the legacy key wifiReinitCounterThreshold with toInt(). getSettingPairs
     * writes it back under that key, giving "2" for the default.
     */
    val radioReinitCounterThreshold_android = Setting(
        name = "radioReinitCounterThreshold_android",
        default = 2,
        rawType = Int::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() },
        oldSettingNamesWithValueTransform = listOf(
            KeyedMapping(
                key = "wifiReinitCounterThreshold",
                source = SettingSources.SourceRegistry.wifiSettingsRename()
            ) { it.toInt() })
    )

    /**
     * Default false, while localReinitEnabled, floorReinitEnabled and globalReinitEnabled below
     * default to true. Each of these four booleans is parsed on its own, and nothing here combines
     * or checks them together.
     */
    val alwaysDoGlobalReinit = Setting(
        name = "alwaysDoGlobalReinit",
        default = false,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default true. Only the text "true", in any letter case, keeps it on once a value is set.
     */
    val localReinitEnabled = Setting(
        name = "localReinitEnabled",
        default = true,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default true, in the same ANDROID and RADIO scopes as the other reinit switches.
     */
    val floorReinitEnabled = Setting(
        name = "floorReinitEnabled",
        default = true,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default true, independent of alwaysDoGlobalReinit above.
     */
    val globalReinitEnabled = Setting(
        name = "globalReinitEnabled",
        default = true,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default false, in the same scopes as the reinit switches above it.
     */
    val preventReinitInWeakRegions = Setting(
        name = "preventReinitInWeakRegions",
        default = false,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * An enum setting: rawToValue writes it.key and valueToRaw looks the text up with
     * RadioLikelihoodModelsType.fromKey. A value survives a round trip only if fromKey recognizes
     * every key the enum produces. rawType uses ::class.java because an enum class has no
     * primitive form.
     */
    val radioLikelihoodModelsType = Setting(
        name = "radioLikelihoodModelsType",
        default = RadioLikelihoodModelsType.GAUSS,
        rawType = RadioLikelihoodModelsType::class.java,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = { it.key },
        valueToRaw = { RadioLikelihoodModelsType.fromKey(it) }
    )

    /**
     * Default true. It shares the ANDROID, RADIO and DETECT_OUTSIDE_MAP scopes with
     * nonDetectedRadiosUsage and the beacon and scan-measure settings that follow.
     */
    val useDetectedRadios = Setting(
        name = "useDetectedRadios",
        default = true,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * The legacy useNonDetectedRadios key is read as a boolean-like string. Only a value equal to
     * JsonToken.VALUE_TRUE.asString() maps to ALWAYS. Every other string, including a mistyped one, maps to
     * NONE. REINIT and UNDEFINED can therefore never come from the legacy key.
     */
    val nonDetectedRadiosUsage = Setting(
        name = "nonDetectedRadiosUsage",
        default = ReinitMode.NONE,
        rawType = ReinitMode::class.java,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = { it.key },
        valueToRaw = { ReinitMode.fromKey(it) },
        oldSettingNamesWithValueTransform = listOf(KeyedMapping(
            key = "useNonDetectedRadios",
            source = SettingSources.SourceRegistry.nonDetectedRadiosRename()
        ) { if (it == JsonToken.VALUE_TRUE.asString()) ReinitMode.ALWAYS else ReinitMode.NONE })
    )


    /**
     * Default 10.0, stored as a Double. Fractional values such as "2.5" are therefore kept as
     * written.
     */
    val recentlySeenBeaconTimeInSeconds = Setting(
        name = "recentlySeenBeaconTimeInSeconds",
        default = 10.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * An integer count with default 2 and no filter, so a negative count parses without complaint.
     */
    val numNeverSeenBeaconsIgnoredForNegInfo = Setting(
        name = "numNeverSeenBeaconsIgnoredForNegInfo",
        default = 2,
        rawType = Int::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() }
    )

    /**
     * Default 1.0, with no filter or legacy key.
     */
    val impactFactorForNegativeInfo = Setting(
        name = "impactFactorForNegativeInfo",
        default = 1.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 1.1, in the DETECT_OUTSIDE_MAP group together with the other scan-measure settings.
     */
    val scanMeasureGridFactor = Setting(
        name = "scanMeasureGridFactor",
        default = 1.1,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.5. No range filter is attached, unlike minEffectiveNumber.
     */
    val scanMeasureRelativeGridWildcardThreshold = Setting(
        name = "scanMeasureRelativeGridWildcardThreshold",
        default = 0.5,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.4, with no filter.
     */
    val scanMeasureInformativeThreshold = Setting(
        name = "scanMeasureInformativeThreshold",
        default = 0.4,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default -90.0. This lies between minRadioExpectedLevel_android's -100.0 and
     * minRadioMissingLevel's -75.0, but the three are not checked against each other.
     */
    val scanMeasureInformativeLevel = Setting(
        name = "scanMeasureInformativeLevel",
        default = -90.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * An enum setting with the same key and fromKey conversion as the other enum settings. Its
     * default is RadioScanBufferMethod.TimeWindow.
     */
    val radioScanBufferMethod_android = Setting(
        name = "radioScanBufferMethod_android",
        default = RadioScanBufferMethod.TimeWindow,
        rawType = RadioScanBufferMethod::class.java,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = { it.key },
        valueToRaw = { RadioScanBufferMethod.fromKey(it) }
    )

    /**
     * Default -80.0, with no filter.
     */
    val radioScanBufferMinRssi_android = Setting(
        name = "radioScanBufferMinRssi_android",
        default = -80.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * An integer with default 10, parsed with toInt().
     */
    val radioScanBufferMinScanSize_android = Setting(
        name = "radioScanBufferMinScanSize_android",
        default = 10,
        rawType = Int::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() }
    )

    /**
     * Measured in seconds. The legacy key carried nanoseconds, so its value is divided by
     * 1_000_000_000.0: "3000000000" becomes 3.0, and "500000000" becomes 0.5 because the divisor
     * is a Double literal. getSettingPairs multiplies by the same factor when it writes the legacy
     * key.
     */
    val radioScanBufferTimeThresholdInSeconds_android = Setting(
        name = "radioScanBufferTimeThresholdInSeconds_android",
        default = 0.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() },
        oldSettingNamesWithValueTransform = listOf(KeyedMapping(
            key = "radioScanBufferTimeThresholdInNanos_android",
            source = SettingSources.SourceRegistry.scanBufferThresholdRename()
        ) { it.toDouble() / 1_000_000_000.0 })
    )

    /**
     * Integer default 10, matching radioScanBufferMinScanSize_android, though the two settings are
     * independent.
     */
    val radioScanBufferNumberOfStrongestMeasurements_android = Setting(
        name = "radioScanBufferNumberOfStrongestMeasurements_android",
        default = 10,
        rawType = Int::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() }
    )

    /**
     * The first of six recursiveRelative settings, all scoped to ANDROID and RADIO with no
     * filters. Default 0.1.
     */
    val recursiveRelativeProcessNoiseStdDev_android = Setting(
        name = "recursiveRelativeProcessNoiseStdDev_android",
        default = 0.1,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.3, three times the process-noise default above.
     */
    val recursiveRelativeMeasurementNoiseStdDev_android = Setting(
        name = "recursiveRelativeMeasurementNoiseStdDev_android",
        default = 0.3,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 1.0, with no filter.
     */
    val recursiveRelativeInitialStdDev_android = Setting(
        name = "recursiveRelativeInitialStdDev_android",
        default = 1.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.3, the same value as the measurement-noise setting but a separate setting.
     */
    val recursiveRelativeUpdateStdDevThresh_android = Setting(
        name = "recursiveRelativeUpdateStdDevThresh_android",
        default = 0.3,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * The only integer setting in the recursiveRelative set, with default 5 and parsed with
     * toInt().
     */
    val recursiveRelativeUpdateMinRadioThresh_android = Setting(
        name = "recursiveRelativeUpdateMinRadioThresh_android",
        default = 5,
        rawType = Int::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() }
    )

    /**
     * Default 0.2, lower than the 0.3 of recursiveRelativeUpdateStdDevThresh_android.
     */
    val recursiveRelativeUseEstimateStdDevThresh_android = Setting(
        name = "recursiveRelativeUseEstimateStdDevThresh_android",
        default = 0.2,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 15.0. It is the first of six radioLikelihoodModelsNegativeInfo settings in the
     * DETECT_OUTSIDE_MAP scope.
     */
    val radioLikelihoodModelsNegativeInfo_bleMeasVariance = Setting(
        name = "radioLikelihoodModelsNegativeInfo_bleMeasVariance",
        default = 15.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default -1.35. This is negative, while radioReinitThresh_android above defaults to the
     * positive 0.9181. No conversion links the two settings.
     */
    val radioLikelihoodModelsNegativeInfo_radioReinitThresh = Setting(
        name = "radioLikelihoodModelsNegativeInfo_radioReinitThresh",
        default = -1.35,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Its default is written as the literal -1.4175000000000002, including the trailing digits. It
     * is equal to the global variant below and lower than the -1.35 above.
     */
    val radioLikelihoodModelsNegativeInfo_radioReinitFloorThresh = Setting(
        name = "radioLikelihoodModelsNegativeInfo_radioReinitFloorThresh",
        default = -1.4175000000000002,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Has the same literal default as the floor variant. Change both together if they are meant to
     * stay equal.
     */
    val radioLikelihoodModelsNegativeInfo_radioReinitGlobalThresh = Setting(
        name = "radioLikelihoodModelsNegativeInfo_radioReinitGlobalThresh",
        default = -1.4175000000000002,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Integer default 3, matching minNrRadioForReinit but stored separately.
     */
    val radioLikelihoodModelsNegativeInfo_minNrRadio = Setting(
        name = "radioLikelihoodModelsNegativeInfo_minNrRadio",
        default = 3,
        rawType = Int::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() }
    )

    /**
     * Default 40.0, with no filter.
     */
    val radioLikelihoodModelsNegativeInfo_radioMissingVariance = Setting(
        name = "radioLikelihoodModelsNegativeInfo_radioMissingVariance",
        default = 40.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default -75.0. The name has no _android suffix and no NegativeInfo prefix, but the setting
     * shares the DETECT_OUTSIDE_MAP scope with them.
     */
    val minRadioMissingLevel = Setting(
        name = "minRadioMissingLevel",
        default = -75.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO,
            SettingScope.DETECT_OUTSIDE_MAP
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default true, scoped to ANDROID and RADIO.
     */
    val useRadioConversion = Setting(
        name = "useRadioConversion",
        default = true,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default 0.9 in the STATE_MACHINE scope. There is no range filter, so a parsed 1.5 or -0.1 is
     * kept.
     */
    val floorNrProbabilityThreshold = Setting(
        name = "floorNrProbabilityThreshold",
        default = 0.9,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.STATE_MACHINE
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 20.0. It is separate from stdDevMax even though the two defaults are equal.
     */
    val posStdDevThreshold = Setting(
        name = "posStdDevThreshold",
        default = 20.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.STATE_MACHINE
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Integer default 10 in the STATE_MACHINE scope.
     */
    val nbrOfLocationNotAvailableThreshold = Setting(
        name = "nbrOfLocationNotAvailableThreshold",
        default = 10,
        rawType = Int::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.STATE_MACHINE
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() }
    )

    /**
     * An enum setting with default NavFilterModule.ORIGINAL. Text that NavFilterModule.fromKey
     * does not recognize is handled by fromKey itself, not by this lambda.
     */
    val navFilterModule = Setting(
        name = "navFilterModule",
        default = NavFilterModule.ORIGINAL,
        rawType = NavFilterModule::class.java,
        scopes = listOf(SettingScope.ANDROID, SettingScope.FREQUENT),
        rawToValue = { it.key },
        valueToRaw = { NavFilterModule.fromKey(it) }
    )

    /**
     * Default true. It is in the DEBUGGING scope together with the other reporting settings below.
     */
    val reportStepEventLocations_android = Setting(
        name = "reportStepEventLocations_android",
        default = true,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.NAVFILTER_OUTPUT, SettingScope.DEBUGGING
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default 0.0, with no filter, so negative intervals parse as written.
     */
    val minLocationReportIntervalInSec_android = Setting(
        name = "minLocationReportIntervalInSec_android",
        default = 0.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.NAVFILTER_OUTPUT, SettingScope.DEBUGGING
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.0. Of the reporting settings it is the only one that also lists the HEADING scope.
     */
    val minHeadingReportIntervalInSec_android = Setting(
        name = "minHeadingReportIntervalInSec_android",
        default = 0.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.NAVFILTER_OUTPUT, SettingScope.HEADING, SettingScope.DEBUGGING
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default false. Only the text "true", in any letter case, turns it on.
     */
    val reportNativeStepCounterEventLocations = Setting(
        name = "reportNativeStepCounterEventLocations",
        default = false,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.NAVFILTER_OUTPUT, SettingScope.DEBUGGING
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default false, in the same NAVFILTER_OUTPUT and DEBUGGING scopes.
     */
    val reportUndecidedLocations = Setting(
        name = "reportUndecidedLocations",
        default = false,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.NAVFILTER_OUTPUT, SettingScope.DEBUGGING
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default -10.0. It is the first of four settings in the OUTLIER_REJECTION scope.
     */
    val outlierRejectionMaxThreshold = Setting(
        name = "outlierRejectionMaxThreshold",
        default = -10.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.OUTLIER_REJECTION
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 30.0, the mirror of the -30.0 in outlierRejectionMaxNegDiffThreshold. They are
     * separate settings, so the symmetry holds only while both keep their defaults.
     */
    val outlierRejectionMaxPosDiffThreshold = Setting(
        name = "outlierRejectionMaxPosDiffThreshold",
        default = 30.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.OUTLIER_REJECTION
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default -30.0, with no filter, so a positive value would also be accepted.
     */
    val outlierRejectionMaxNegDiffThreshold = Setting(
        name = "outlierRejectionMaxNegDiffThreshold",
        default = -30.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.OUTLIER_REJECTION
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * An enum setting with default BASIC_REJECTION, converted through key and fromKey.
     */
    val outlierRejectionMethod = Setting(
        name = "outlierRejectionMethod",
        default = OutlierRejectionMethod.BASIC_REJECTION,
        rawType = OutlierRejectionMethod::class.java,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.OUTLIER_REJECTION
        ),
        rawToValue = { it.key },
        valueToRaw = { OutlierRejectionMethod.fromKey(it) }
    )

    /**
     * Integer default 3. It is one of four numeric posSmoother settings that include the IOS
     * scope.
     */
    val posSmootherMaxUnfilterUpdates = Setting(
        name = "posSmootherMaxUnfilterUpdates",
        default = 3,
        rawType = Int::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.NAVFILTER_OUTPUT,
            SettingScope.IOS
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() }
    )

    /**
     * Default 0.25, the smaller of the two posSmoother lambda defaults. There is no filter
     * bounding it to 0 through 1.
     */
    val posSmootherLambdaStanding = Setting(
        name = "posSmootherLambdaStanding",
        default = 0.25,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.NAVFILTER_OUTPUT,
            SettingScope.IOS
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.75, three times the standing value.
     */
    val posSmootherLambdaWalking = Setting(
        name = "posSmootherLambdaWalking",
        default = 0.75,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.NAVFILTER_OUTPUT,
            SettingScope.IOS
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 10.0, scoped to ANDROID, NAVFILTER_OUTPUT and IOS.
     */
    val posSmootherDistanceThreshold = Setting(
        name = "posSmootherDistanceThreshold",
        default = 10.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
        SettingScope.ANDROID,
        SettingScope.NAVFILTER_OUTPUT,
            SettingScope.IOS
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * An enum setting with default LAMBDA_FILTER. Unlike the four numeric posSmoother settings,
     * its scopes leave out IOS.
     */
    val posSmootherMethod = Setting(
        name = "posSmootherMethod",
        default = PosSmootherMethod.LAMBDA_FILTER,
        rawType = PosSmootherMethod::class.java,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.NAVFILTER_OUTPUT
        ),
        rawToValue = { it.key },
        valueToRaw = { PosSmootherMethod.fromKey(it) }
    )

    /**
     * Default 0.25, scoped to ANDROID only.
     */
    val simulatorTestJumpFactor = Setting(
        name = "simulatorTestJumpFactor",
        default = 0.25,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default false, scoped to ANDROID and RADIO rather than ANDROID alone like the jump factor.
     */
    val simulatorTestJumpHeadingDependant = Setting(
        name = "simulatorTestJumpHeadingDependant",
        default = false,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.RADIO
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default 0.5, scoped to ANDROID and IOS.
     */
    val deadEndDistanceThreshold = Setting(
        name = "deadEndDistanceThreshold",
        default = 0.5,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.IOS),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.75, with no filter.
     */
    val softDeadEndFactor = Setting(
        name = "softDeadEndFactor",
        default = 0.75,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.IOS),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 1.0, above walkingToStandingStepFreqThreshold's 0.5. Editing one of these without
     * the other changes the gap between the two thresholds.
     */
    val standingToWalkingStepFreqThreshold = Setting(
        name = "standingToWalkingStepFreqThreshold",
        default = 1.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.IOS),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.5, scoped to ANDROID and IOS like its partner.
     */
    val walkingToStandingStepFreqThreshold = Setting(
        name = "walkingToStandingStepFreqThreshold",
        default = 0.5,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.IOS),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 2.5, paired with runningToWalkingStepFreqThreshold's 2.0. Both are ANDROID-only,
     * while the standing and walking pair also covers IOS.
     */
    val walkingToRunningStepFreqThreshold = Setting(
        name = "walkingToRunningStepFreqThreshold",
        default = 2.5,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 2.0, below the 2.5 of walkingToRunningStepFreqThreshold. Nothing here keeps that
     * ordering.
     */
    val runningToWalkingStepFreqThreshold = Setting(
        name = "runningToWalkingStepFreqThreshold",
        default = 2.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.75, with no filter.
     */
    val lambdaStepDetected = Setting(
        name = "lambdaStepDetected",
        default = 0.75,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.IOS),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.99, above lambdaStepDetected's 0.75.
     */
    val lambdaNoStep = Setting(
        name = "lambdaNoStep",
        default = 0.99,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.IOS),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default false, scoped to ANDROID only.
     */
    val interpolateWithLevelFloor = Setting(
        name = "interpolateWithLevelFloor",
        default = false,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default true, scoped to ANDROID only.
     */
    val useAdaptiveStepLength = Setting(
        name = "useAdaptiveStepLength",
        default = true,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default 1.0, stored as a Double, so fractional seconds are kept.
     */
    val pressureUpdateIntervalTimeInSec = Setting(
        name = "pressureUpdateIntervalTimeInSec",
        default = 1.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.3, three times verticalTimeUpdateStdDev's 0.1.
     */
    val horizontalTimeUpdateStdDev = Setting(
        name = "horizontalTimeUpdateStdDev",
        default = 0.3,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.1, with no filter.
     */
    val verticalTimeUpdateStdDev = Setting(
        name = "verticalTimeUpdateStdDev",
        default = 0.1,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.75, scoped to ANDROID and RADIO.
     */
    val escalatorSpeed = Setting(
        name = "escalatorSpeed",
        default = 0.75,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default true. Only the text "true", in any letter case, keeps it on.
     */
    val useQboostingForPressureFilter = Setting(
        name = "useQboostingForPressureFilter",
        default = true,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default true, scoped to ANDROID and RADIO.
     */
    val lowerRadioWeightsAtElevator = Setting(
        name = "lowerRadioWeightsAtElevator",
        default = true,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default false, scoped to ANDROID and RADIO.
     */
    val allowLoopBackOnCurrentLink = Setting(
        name = "allowLoopBackOnCurrentLink",
        default = false,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.RADIO),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default 1.0. It is the only setting after the posSmoother block that keeps a negative
     * filter.
     */
    val minNodeDistThreshold = Setting(
        name = "minNodeDistThreshold",
        default = 1.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.IOS),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() },
        filter = ThresholdFilters.negative<Double>()
    )


    /**
     * Default 0.02, the same as headingBiasProcessNoiseStdDev_android, though the two are separate
     * settings.
     */
    val headingBiasProcessNoiseUniformRatio_android = Setting(
        name = "headingBiasProcessNoiseUniformRatio_android",
        default = 0.02,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.HEADING),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.02, scoped to ANDROID and HEADING.
     */
    val headingBiasProcessNoiseStdDev_android = Setting(
        name = "headingBiasProcessNoiseStdDev_android",
        default = 0.02,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.HEADING),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Although the name ends in _android, the scopes listed are IOS and HEADING. Default 0.0.
     */
    val headingBiasRadioProcessNoiseUniformRatio_android = Setting(
        name = "headingBiasRadioProcessNoiseUniformRatio_android",
        default = 0.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.IOS, SettingScope.HEADING),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.14, with the same IOS and HEADING scopes as the entry above.
     */
    val headingBiasRadioProcessNoiseStdDev_android = Setting(
        name = "headingBiasRadioProcessNoiseStdDev_android",
        default = 0.14,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.IOS, SettingScope.HEADING),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Integer default 10, parsed with toInt().
     */
    val headingSwitcherTransitionSteps_android = Setting(
        name = "headingSwitcherTransitionSteps_android",
        default = 10,
        rawType = Int::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.HEADING),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() }
    )

    /**
     * Measured in radians, with default 1.2217304763960306. It is below the default of the
     * motion-sensor threshold that follows.
     */
    val headingSwitcherThresholdToNavFilterInRad_android = Setting(
        name = "headingSwitcherThresholdToNavFilterInRad_android",
        default = 1.2217304763960306,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.HEADING),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Radian default 1.4835298641951802, above the nav-filter threshold. The two are separate
     * settings with no ordering check.
     */
    val headingSwitcherThresholdToMotionSensorInRad_android = Setting(
        name = "headingSwitcherThresholdToMotionSensorInRad_android",
        default = 1.4835298641951802,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.HEADING),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 2.0. It is the first of the POS_VARIABILITY_STATE settings.
     */
    val maxDistanceForSteady_android = Setting(
        name = "maxDistanceForSteady_android",
        default = 2.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.POS_VARIABILITY_STATE),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 0.3, with no filter bounding it.
     */
    val posFilterLambdaForSteady_android = Setting(
        name = "posFilterLambdaForSteady_android",
        default = 0.3,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.POS_VARIABILITY_STATE),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 1.0, half of maxDistanceForSteady_android's 2.0.
     */
    val maxFilteredDistanceForSteady_android = Setting(
        name = "maxFilteredDistanceForSteady_android",
        default = 1.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.POS_VARIABILITY_STATE),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 1.0, with no filter.
     */
    val posStdDevFactorForSteady_android = Setting(
        name = "posStdDevFactorForSteady_android",
        default = 1.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.POS_VARIABILITY_STATE),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 5.0, scoped to ANDROID and POS_VARIABILITY_STATE.
     */
    val maxPosStdDevForSteady_android = Setting(
        name = "maxPosStdDevForSteady_android",
        default = 5.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.POS_VARIABILITY_STATE),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default false. Only the text "true", in any letter case, enables it.
     */
    val requireLocationConfirmedForSteady_android = Setting(
        name = "requireLocationConfirmedForSteady_android",
        default = false,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.POS_VARIABILITY_STATE),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Integer default 6, paired with settledCounterDecreaseSize_android's 3.
     */
    val settledCounterThreshold_android = Setting(
        name = "settledCounterThreshold_android",
        default = 6,
        rawType = Int::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.POS_VARIABILITY_STATE),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() }
    )

    /**
     * Integer default 3, half of the counter threshold's 6.
     */
    val settledCounterDecreaseSize_android = Setting(
        name = "settledCounterDecreaseSize_android",
        default = 3,
        rawType = Int::class.javaObjectType,
        scopes = listOf(SettingScope.ANDROID, SettingScope.POS_VARIABILITY_STATE),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toInt() }
    )

    /**
     * Default true. It is the first of the settings in the MULTI_MAP_SWITCHING and RADIO scopes.
     */
    val useReinitPrior_android = Setting(
        name = "useReinitPrior_android",
        default = true,
        rawType = Boolean::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.MULTI_MAP_SWITCHING, SettingScope.RADIO
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toBoolean() }
    )

    /**
     * Default 10.0, stored as a Double.
     */
    val reinitPriorTimeThreshold_android = Setting(
        name = "reinitPriorTimeThreshold_android",
        default = 10.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.MULTI_MAP_SWITCHING, SettingScope.RADIO
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 1.5, with no filter.
     */
    val reinitPriorLocationUncertaintyFactor_android = Setting(
        name = "reinitPriorLocationUncertaintyFactor_android",
        default = 1.5,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.MULTI_MAP_SWITCHING, SettingScope.RADIO
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 5.0, scoped like the other reinit-prior settings.
     */
    val reinitPriorLocationMinStdDev_android = Setting(
        name = "reinitPriorLocationMinStdDev_android",
        default = 5.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.MULTI_MAP_SWITCHING, SettingScope.RADIO
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    val reinitPriorLocationMinLikelihood_android = Setting(
        name = "reinitPriorLocationMinLikelihood_android",
        default = 1.0e-6,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.MULTI_MAP_SWITCHING, SettingScope.RADIO
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    /**
     * Default 1.0. It is the last of the reinit-prior settings.
     */
    val reinitPriorHeadingUncertaintyFactor_android = Setting(
        name = "reinitPriorHeadingUncertaintyFactor_android",
        default = 1.0,
        rawType = Double::class.javaObjectType,
        scopes = listOf(
            SettingScope.ANDROID,
            SettingScope.MULTI_MAP_SWITCHING, SettingScope.RADIO
        ),
        rawToValue = SimpleSerializeFunction,
        valueToRaw = { it.toDouble() }
    )

    // Renamed settings are also reported under their legacy keys.
    override fun getSettingPairs(onlyDirty: Boolean): List<Pair<String, String?>> {
        // The list is built fresh on each call and filled in a fixed order. When onlyDirty is true
        // and none of the six settings is dirty, an empty list is returned.
        val pairs = mutableListOf<Pair<String, String?>>()

        // With onlyDirty false, this condition is always true, so every legacy pair is emitted.
        // With onlyDirty true, a pair is emitted only when its own setting reports isDirty(). The
        // five blocks below use the same test.
        if (!onlyDirty || nonDetectedRadiosUsage.isDirty()) {
            // Maps the four-valued ReinitMode onto the legacy boolean text. NONE and REINIT both
            // become "false", so REINIT read back through the legacy key returns as NONE. The when
            // has no else branch, so a new ReinitMode constant needs a branch here before this
            // compiles.
            val serialization = when (nonDetectedRadiosUsage.value) {
                ReinitMode.NONE -> "false"
                ReinitMode.REINIT -> "false"
                ReinitMode.ALWAYS -> "true"
                // UNDEFINED has no boolean form, so the pair carries a null value, which the
                // String? in the pair type allows.
                ReinitMode.UNDEFINED -> null
            }
            // Added even when serialization is null, so the key still appears in the list.
            pairs.add("useNonDetectedRadios" to serialization)
        }

        // Checks the seconds setting's dirty state, since the nanosecond key exists only as a
        // legacy name.
        if (!onlyDirty || radioScanBufferTimeThresholdInSeconds_android.isDirty()) {
            pairs.add("radioScanBufferTimeThresholdInNanos_android" to (radioScanBufferTimeThresholdInSeconds_android.value * 1_000_000_000.0).toString())
        }

        if (!onlyDirty || minRadioLikelihood_android.isDirty()) {
            pairs.add("minWifiLikelihood" to minRadioLikelihood_android.value.toString())
        }

        // A negative level such as -100.0 is written with its sign as "-100.0".
        if (!onlyDirty || minRadioExpectedLevel_android.isDirty()) {
            pairs.add("minWifiExpectedLevel" to minRadioExpectedLevel_android.value.toString())
        }

        // Written under bluetoothMeasurementVariance, the same legacy key that
        // radioMeasurementVariance_android reads.
        if (!onlyDirty || radioMeasurementVariance_android.isDirty()) {
            pairs.add("bluetoothMeasurementVariance" to radioMeasurementVariance_android.value.toString())
        }

        // Int.toString produces text such as "2", which the legacy toInt() reader accepts.
        if (!onlyDirty || minNrRadio_android.isDirty()) {
            pairs.add("minNrWifi" to minNrRadio_android.value.toString())
        }

        // Also an Int, so the written text has no decimal part and reads back with toInt().
        if (!onlyDirty || radioReinitCounterThreshold_android.isDirty()) {
            pairs.add("wifiReinitCounterThreshold" to radioReinitCounterThreshold_android.value.toString())
        }

        // Only these legacy pairs are returned; the list contains no entries under the current
        // setting names.
        return pairs
    }

}
