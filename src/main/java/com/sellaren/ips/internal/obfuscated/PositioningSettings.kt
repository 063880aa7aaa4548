package com.sellaren.ips.internal.obfuscated

/**
 * All state lives in the Setting vals, which Kotlin initialises once per instance in declaration
 * order; getSettingPairs at the end reads only rssiFilterMaxMissedDetectionIos and its dirty flag.
 */
internal class PositioningSettings : SettingsGroup() {
    /**
     * Kotlin's String.toBoolean returns true only for "true" in any letter case, so "1", "yes" or
     * an empty string parse as false rather than throwing; every Boolean setting in this class
     * uses this same parser. Boolean::class.javaObjectType is the boxed java.lang.Boolean class,
     * not the primitive.
     */
    val alwaysDoGlobalReinitIos = Setting(
        "alwaysDoGlobalReinit_ios",
        false,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.DEBUGGING),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Boolean round trip: false.toString() writes "false", and "false".toBoolean() reads it back
     * as false.
     */
    val useObsoletePiOver3UniformHeadingModelInNetworkMap = Setting(
        "useObsoletePiOver3UniformHeadingModelInNetworkMap_ios",
        false,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Written as JSON by copying beaconRegions into a list and passing it to a new
     * BeaconRegion.Builder's toJson; read by wrapping the list from fromJson in a new
     * MonitoredRegionSet. The default is an empty set, and the class token is MonitoredRegionSet
     * itself.
     */
    val monitoredRegions = Setting(
        "monitoredRegions",
        MonitoredRegionSet(),
        MonitoredRegionSet::class.java,
        listOf(
            SettingScope.IOS,
            SettingScope.RADIO,
            SettingScope.BACKGROUND
        ),
        { BeaconRegion.Builder().toJson(it.beaconRegions.toList()) },
        { MonitoredRegionSet(BeaconRegion.Builder().fromJson(it)) },
        null,
        emptyList()
    )

    /**
     * Same JSON round trip as monitoredRegions but yielding a RangedRegionSet, with FREQUENT in
     * place of BACKGROUND among its scopes; both sets share BeaconRegion.Builder's encoding, so
     * changing that encoding changes what both keys hold.
     */
    val rangedRegions = Setting(
        "rangedRegions",
        RangedRegionSet(),
        RangedRegionSet::class.java,
        listOf(
            SettingScope.IOS,
            SettingScope.RADIO,
            SettingScope.FREQUENT
        ),
        { BeaconRegion.Builder().toJson(it.beaconRegions.toList()) },
        { RangedRegionSet(BeaconRegion.Builder().fromJson(it)) },
        null,
        emptyList()
    )

    /**
     * Int round trip: 400 is written as "400". String.toInt throws NumberFormatException on text
     * such as "400.0" or an empty string. The key is "p2"; the property name adds Value.
     */
    val p2Value = Setting(
        "p2",
        400,
        Int::class.javaObjectType,
        listOf(
            SettingScope.IOS
        ),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    val minInitPositionStd = Setting(
        "minInitPositionStd",
        5.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Key "p6"; the default 0.9 is written as "0.9" and parsed back unchanged.
     */
    val p6Value = Setting(
        "p6",
        0.9,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * A separate key from stepLengthStdDev_ios further down, with default 1.5 against 0.5; unlike
     * that setting it passes null as the seventh argument and lists no extra keys.
     */
    val stepLengthStdDevBTSim = Setting(
        "stepLengthStdDevBTSim",
        1.5,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Int default 300; the { it.toString() } and { it.toInt() } pair here is the one every Int
     * setting in this class uses.
     */
    val radioMapCacheSizeIos = Setting(
        "radioMapCacheSize_ios",
        300,
        Int::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    /**
     * Defaults to 2; nrRadioForReinit also defaults to 2 but is a separate Setting under its own
     * key, so changing one leaves the other unchanged.
     */
    val minNrRadioIos = Setting(
        "minNrRadio_ios",
        2,
        Int::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    val radioReinitThreshIos = Setting(
        "radioReinitThresh_ios",
        0.61,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * The four-decimal default 0.9737 is written as "0.9737" and read back as the identical value.
     */
    val radioReinitGlobalThreshIos = Setting(
        "radioReinitGlobalThresh_ios",
        0.9737,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Int default 3 in IOS and RADIO scopes.
     */
    val reinitThreshold = Setting(
        "reinitThreshold",
        3,
        Int::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    val nrRadioForReinit = Setting(
        "nrRadioForReinit",
        2,
        Int::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    /**
     * Double default 30.0, written as "30.0".
     */
    val maxPosStdDevForReinit = Setting(
        "maxPosStdDevForReinit",
        30.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val maxRssiThreshold = Setting(
        "maxRssiThreshold",
        -30.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Double default 20.0 in IOS and RADIO scopes.
     */
    val maxDiffRssiThreshold = Setting(
        "maxDiffRssiThreshold",
        20.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * The only Int setting with an extra key: its KeyedMapping pairs the name
     * maxMissedDetectionForUseInReinit with its own toInt parser and no source argument.
     * getSettingPairs at the end of the class emits that same name, so renaming one string without
     * the other makes them disagree.
     */
    val rssiFilterMaxMissedDetectionIos = Setting(
        "rssiFilterMaxMissedDetection_ios",
        2,
        Int::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toInt() },
        null,
        listOf(KeyedMapping("maxMissedDetectionForUseInReinit") { it.toInt() })
    )

    /**
     * Default -120.0; defaultLevelFloor (-150.0) and minRadioExpectedLevel (-100.0) are separate
     * keys with their own defaults.
     */
    val rssiFilterRssiFloorIos = Setting(
        "rssiFilterRssiFloor_ios",
        -120.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Detection default 0.5; the non-detection counterpart below defaults to 0.0.
     */
    val rssiFilterLambdaDetectionIos = Setting(
        "rssiFilterLambdaDetection_ios",
        0.5,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val rssiFilterLambdaNonDetectionIos = Setting(
        "rssiFilterLambdaNonDetection_ios",
        0.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Boolean default true in IOS and RADIO scopes.
     */
    val useLambdaFilter = Setting(
        "useLambdaFilter",
        true,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Boolean default false, scoped to IOS only.
     */
    val turnHeadingEstimateTowardsLink = Setting(
        "turnHeadingEstimateTowardsLink",
        false,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Int default 4 tagged NAVFILTER_OUTPUT.
     */
    val btMeasToUnconfirmed = Setting(
        "btMeasToUnconfirmed",
        4,
        Int::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    /**
     * Double default 20.0 tagged NAVFILTER_OUTPUT.
     */
    val stdDevMaxUnconfirmed = Setting(
        "stdDevMaxUnconfirmed",
        20.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Double default 10.0; nMaxMissedDisturbanceIndicatorCalc below is a separate Int key in the
     * same scopes.
     */
    val disturbanceIndicatorThreshold = Setting(
        "disturbanceIndicatorThreshold",
        10.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val floorNrProbabilityThresholdForConfirmed = Setting(
        "floorNrProbabilityThresholdForConfirmed",
        0.9,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toDouble() },
        null,
        listOf(
            KeyedMapping(
                "floorNrPropabilityThresholdForConfirmed",
                SettingSources.SourceRegistry.floorNrSource()
            ) { it.toDouble() }
        )
    )

    /**
     * The only setting here tagged STATE_MACHINE; Int default 10.
     */
    val nbrOfLocationNotAvailableThresholdIos = Setting(
        "nbrOfLocationNotAvailableThreshold_ios",
        10,
        Int::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.STATE_MACHINE),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    /**
     * A separate flag from useFiltRssiForReinit below, with opposite defaults: false here, true
     * there.
     */
    val useFiltRssiInPFUpdate = Setting(
        "useFiltRssiInPFUpdate",
        false,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val useFiltRssiForReinit = Setting(
        "useFiltRssiForReinit",
        true,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Int default 6 in NAVFILTER_OUTPUT scope.
     */
    val nMaxMissedDisturbanceIndicatorCalc = Setting(
        "nMaxMissedDisturbanceIndicatorCalc",
        6,
        Int::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    /**
     * Tagged DEPRECATED along with HEADING; useHeadingInMeasUpdate below carries the same three
     * scopes, and btUpdateInterval is the only other DEPRECATED setting.
     */
    val useHeadingInTimeUpdate = Setting(
        "useHeadingInTimeUpdate",
        true,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.HEADING, SettingScope.DEPRECATED),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val useHeadingInMeasUpdate = Setting(
        "useHeadingInMeasUpdate",
        true,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.HEADING, SettingScope.DEPRECATED),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Same HEADING scope as the two flags above, but without the DEPRECATED tag.
     */
    val useHeadingIos = Setting(
        "useHeading_ios",
        true,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.HEADING),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Defaults keep the minimum radius (1.5) below this maximum (25.0), but each key is parsed on
     * its own and nothing in this class checks one against the other.
     */
    val maxLocationUncertaintyRadius = Setting(
        "maxLocationUncertaintyRadius",
        25.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val minLocationUncertaintyRadius = Setting(
        "minLocationUncertaintyRadius",
        1.5,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Double default 0.5, scoped to IOS only.
     */
    val initPosStdDevForSubpath = Setting(
        "initPosStdDevForSubpath",
        0.5,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Double default 125.0 in RADIO scope.
     */
    val radioMeasurementVariance = Setting(
        "radioMeasurementVariance",
        125.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val minRadioExpectedLevel = Setting(
        "minRadioExpectedLevel",
        -100.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Default 0.0, written as "0.0".
     */
    val minRadioLikelihood = Setting(
        "minRadioLikelihood",
        0.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val defaultLevelFloor = Setting(
        "defaultLevelFloor",
        -150.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Its key is the same string that bleScanTimeForeground_ios lists as an extra key, and both
     * default to 1.3, yet they remain separate Setting objects.
     */
    val btUpdateInterval = Setting(
        "btUpdateInterval",
        1.3,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO, SettingScope.DEPRECATED),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Int default 2 carrying three scopes: IOS, RADIO and NAVFILTER_OUTPUT.
     */
    val minNbrOfUsedRadioForConfirmed = Setting(
        "minNbrOfUsedRadioForConfirmed",
        2,
        Int::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO, SettingScope.NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    /**
     * One of five settings tagged DEBUGGING, along with useIbeaconsChannel,
     * alwaysDoGlobalReinit_ios, alwaysNotifySdkDelegatesWithLocationIos and logCoreNavFilterState.
     */
    val useGenericBleChannel = Setting(
        "useGenericBleChannel",
        true,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO, SettingScope.DEBUGGING),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val useIbeaconsChannel = Setting(
        "useIbeaconsChannel",
        true,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO, SettingScope.DEBUGGING),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Boolean default true in NAVFILTER_OUTPUT scope.
     */
    val usePosSmoother = Setting(
        "usePosSmoother",
        true,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val stickToNodeIfSameLink = Setting(
        "stickToNodeIfSameLink",
        false,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Starts the run of DETECT_OUTSIDE_MAP settings; detected radios default to true and
     * non-detected radios to false.
     */
    val useDetectedRadiosIos = Setting(
        "useDetectedRadios_ios",
        true,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO, SettingScope.DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val useNonDetectedRadiosIos = Setting(
        "useNonDetectedRadios_ios",
        false,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO, SettingScope.DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val ignoreNeverSeenRadiosIos = Setting(
        "ignoreNeverSeenRadios_ios",
        false,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO, SettingScope.DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * The key ends in _ios while the property name does not; only the string is passed to Setting.
     */
    val recentlySeenBeaconTimeInSeconds = Setting(
        "recentlySeenBeaconTimeInSeconds_ios",
        5.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO, SettingScope.DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Keys in this run share the radioLikelihoodModelsNegativeInfo_ prefix and _ios suffix; each
     * is a distinct key from the similarly named settings outside the run.
     */
    val radioLikelihoodModelsNegativeInfoBleMeasVariance = Setting(
        "radioLikelihoodModelsNegativeInfo_bleMeasVariance_ios",
        15.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO, SettingScope.DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Defaults to -1.35, below zero, whereas radioReinitThresh_ios defaults to 0.61.
     */
    val radioLikelihoodModelsNegativeInfoRadioReinitThresh = Setting(
        "radioLikelihoodModelsNegativeInfo_radioReinitThresh_ios",
        -1.35,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO, SettingScope.DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Int default 3, against 2 for minNrRadio_ios.
     */
    val radioLikelihoodModelsNegativeInfoMinNrRadio = Setting(
        "radioLikelihoodModelsNegativeInfo_minNrRadio_ios",
        3,
        Int::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO, SettingScope.DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    val radioLikelihoodModelsNegativeInfoRadioMissingVariance = Setting(
        "radioLikelihoodModelsNegativeInfo_radioMissingVariance_ios",
        40.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO, SettingScope.DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Double default -85.0 in DETECT_OUTSIDE_MAP scope.
     */
    val minRadioMissingLevelIos = Setting(
        "minRadioMissingLevel_ios",
        -85.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO, SettingScope.DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * The key ends in Ios without an underscore, unlike the _ios keys; the string is used as
     * written.
     */
    val alwaysNotifySdkDelegatesWithLocationIos = Setting(
        "alwaysNotifySdkDelegatesWithLocationIos",
        false,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.DEBUGGING),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Boolean default true; like the key above, it ends in Ios with no underscore.
     */
    val useRadioConversionIos = Setting(
        "useRadioConversionIos",
        true,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.RADIO),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val logCoreNavFilterState = Setting(
        "logCoreNavFilterState",
        false,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.DEBUGGING),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Enum-valued: written with parsingName() and read with RadioModelType.fromParsingName, so the
     * stored text comes from those two methods, not from the enum's toString; the default is GAUSS
     * and the class token is RadioModelType.
     */
    val radioLikelihoodModelsTypeIos = Setting(
        "radioLikelihoodModelsType_ios",
        RadioModelType.GAUSS,
        RadioModelType::class.java,
        listOf(SettingScope.IOS, SettingScope.DETECT_OUTSIDE_MAP),
        { it.parsingName() },
        { RadioModelType.fromParsingName(it) },
        null,
        emptyList()
    )

    /**
     * Boolean default true in HEADING scope.
     */
    val estimateHeadingBiasIos = Setting(
        "estimateHeadingBias_ios",
        true,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.HEADING),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Heading-bias process noise defaults to 0.02 for both uniform ratio and standard deviation;
     * the Radio variants below default to 0.0 and 0.14.
     */
    val headingBiasProcessNoiseUniformRatioIos = Setting(
        "headingBiasProcessNoiseUniformRatio_ios",
        0.02,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.HEADING),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val headingBiasProcessNoiseStdDevIos = Setting(
        "headingBiasProcessNoiseStdDev_ios",
        0.02,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.HEADING),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val headingBiasRadioProcessNoiseUniformRatioIos = Setting(
        "headingBiasRadioProcessNoiseUniformRatio_ios",
        0.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.HEADING),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val headingBiasRadioProcessNoiseStdDevIos = Setting(
        "headingBiasRadioProcessNoiseStdDev_ios",
        0.14,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.HEADING),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Int default 10 in HEADING scope.
     */
    val headingSwitcherTransitionSteps = Setting(
        "headingSwitcherTransitionSteps_ios",
        10,
        Int::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.HEADING),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    // 70 degrees in radians
    val headingSwitcherThresholdToNavFilterInRadIos = Setting(
        "headingSwitcherThresholdToNavFilterInRad_ios",
        1.2217304763960306,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.HEADING),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    // 85 degrees in radians
    val headingSwitcherThresholdToMotionSensorInRadIos = Setting(
        "headingSwitcherThresholdToMotionSensorInRad_ios",
        1.4835298641951802,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.HEADING),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Boolean default false in HEADING scope.
     */
    val headingAvailableOnlyOnNavFilterHeadingIos = Setting(
        "headingAvailableOnlyOnNavFilterHeading_ios",
        false,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.HEADING),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Starts the BACKGROUND steady group; the raw distance bound (2.0) and the filtered distance
     * bound (1.0) are separate keys with separate defaults.
     */
    val maxDistanceForSteadyIos = Setting(
        "maxDistanceForSteady_ios",
        2.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Double default 0.3 in BACKGROUND scope.
     */
    val posFilterLambdaForSteadyIos = Setting(
        "posFilterLambdaForSteady_ios",
        0.3,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val maxFilteredDistanceForSteadyIos = Setting(
        "maxFilteredDistanceForSteady_ios",
        1.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val posStdDevFactorForSteadyIos = Setting(
        "posStdDevFactorForSteady_ios",
        1.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Double default 5.0; posStdDevFactorForSteady_ios above is a separate factor defaulting to
     * 1.0.
     */
    val maxPosStdDevForSteadyIos = Setting(
        "maxPosStdDevForSteady_ios",
        5.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Boolean default true in BACKGROUND scope.
     */
    val requireLocationConfirmedForSteadyIos = Setting(
        "requireLocationConfirmedForSteady_ios",
        true,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Int defaults are 6 for this threshold and 3 for the decrease size below.
     */
    val settledCounterThresholdIos = Setting(
        "settledCounterThreshold_ios",
        6,
        Int::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    val settledCounterDecreaseSizeIos = Setting(
        "settledCounterDecreaseSize_ios",
        3,
        Int::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    /**
     * Boolean default true in BACKGROUND and RADIO scopes.
     */
    val useAdaptiveIbeaconScannerIos = Setting(
        "useAdaptiveIbeaconScanner_ios",
        true,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND, SettingScope.RADIO),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Double default 300.0 in BACKGROUND and RADIO scopes.
     */
    val insideTimeThresholdIos = Setting(
        "insideTimeThreshold_ios",
        300.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val bleScanTimeForegroundIos = Setting(
        "bleScanTimeForeground_ios",
        1.3,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        listOf(
            KeyedMapping(
                "btUpdateInterval",
                SettingSources.SourceRegistry.btUpdateIntervalSource()
            ) { it.toDouble() }
        )
    )

    /**
     * Double default 1.3; the key string is spelled bleSScanTimeBackgroundHigh_ios, and only that
     * string is passed to Setting.
     */
    val bleScanTimeBackgroundHighIos = Setting(
        "bleSScanTimeBackgroundHigh_ios",
        1.3,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val bleScanTimeBackgroundMediumIos = Setting(
        "bleScanTimeBackgroundMedium_ios",
        15.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val bleScanTimeBackgroundLowIos = Setting(
        "bleScanTimeBackgroundLow_ios",
        15.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Scan and sleep defaults pair up by mode: foreground 1.3/0.0, background high 1.3/0.0,
     * background medium 15.0/0.0 and background low 15.0/60.0.
     */
    val bleSleepTimeForegroundIos = Setting(
        "bleSleepTimeForeground_ios",
        0.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val bleSleepTimeBackgroundHighIos = Setting(
        "bleSleepTimeBackgroundHigh_ios",
        0.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val bleSleepTimeBackgroundMediumIos = Setting(
        "bleSleepTimeBackgroundMedium_ios",
        0.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Double default 60.0, the only nonzero sleep-time default.
     */
    val bleSleepTimeBackgroundLowIos = Setting(
        "bleSleepTimeBackgroundLow_ios",
        60.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.BACKGROUND, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * One of only two settings passing Rejections.negative<Double>() as the seventh argument
     * instead of null, the other being headingStdDev_ios; both also list an extra key without the
     * _ios suffix, taken from stdDevSource().
     */
    val stepLengthStdDevIos = Setting(
        "stepLengthStdDev_ios",
        0.5,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.FREQUENT),
        { it.toString() },
        { it.toDouble() },
        Rejections.negative<Double>(),
        listOf(KeyedMapping("stepLengthStdDev", SettingSources.SourceRegistry.stdDevSource()) { it.toDouble() })
    )

    /**
     * Same default 0.5, seventh argument and stdDevSource() as stepLengthStdDev_ios; only the two
     * key strings differ.
     */
    val headingStdDevIos = Setting(
        "headingStdDev_ios",
        0.5,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.FREQUENT),
        { it.toString() },
        { it.toDouble() },
        Rejections.negative<Double>(),
        listOf(KeyedMapping("headingStdDev", SettingSources.SourceRegistry.stdDevSource()) { it.toDouble() })
    )

    /**
     * Enum stored as its value property and read back through SoftDeadEndUpdateType.lookup; the
     * default is HEADING_AND_DISTANCE_DEPENDENT_UPDATE.
     */
    val stepUpdaterMethodIos = Setting(
        "stepUpdaterMethod_ios",
        SoftDeadEndUpdateType.HEADING_AND_DISTANCE_DEPENDENT_UPDATE,
        SoftDeadEndUpdateType::class.java,
        listOf(SettingScope.IOS),
        { it.value },
        { SoftDeadEndUpdateType.lookup(it) },
        null,
        emptyList()
    )

    /**
     * First of six consecutive settings tagged MULTI_MAP_SWITCHING, ending with
     * reinitPriorHeadingUncertaintyFactor_ios.
     */
    val useReinitPriorIos = Setting(
        "useReinitPrior_ios",
        true,
        Boolean::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.MULTI_MAP_SWITCHING, SettingScope.RADIO),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Double default 10.0 in MULTI_MAP_SWITCHING scope.
     */
    val reinitPriorTimeThresholdIos = Setting(
        "reinitPriorTimeThreshold_ios",
        10.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.MULTI_MAP_SWITCHING, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val reinitPriorLocationUncertaintyFactorIos = Setting(
        "reinitPriorLocationUncertaintyFactor_ios",
        1.5,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.MULTI_MAP_SWITCHING, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Double default 5.0, a separate key from minInitPositionStd, which also defaults to 5.0.
     */
    val reinitPriorLocationMinStdDevIos = Setting(
        "reinitPriorLocationMinStdDev_ios",
        5.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.MULTI_MAP_SWITCHING, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val reinitPriorLocationMinLikelihoodIos = Setting(
        "reinitPriorLocationMinLikelihood_ios",
        1e-6,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.MULTI_MAP_SWITCHING, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val reinitPriorHeadingUncertaintyFactorIos = Setting(
        "reinitPriorHeadingUncertaintyFactor_ios",
        1.0,
        Double::class.javaObjectType,
        listOf(SettingScope.IOS, SettingScope.MULTI_MAP_SWITCHING, SettingScope.RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    // Reports rssiFilterMaxMissedDetection_ios under its alias key.
    override fun getSettingPairs(onlyDirty: Boolean): List<Pair<String, String>> {
        // A new list is built on every call, so callers can keep or change the result without
        // affecting later calls.
        val list = ArrayList<Pair<String, String>>()
        // With onlyDirty false the pair is always added; with onlyDirty true it is added only when
        // isDirty is set. For example, value 2 with onlyDirty false gives one pair
        // (maxMissedDetectionForUseInReinit, "2"), while onlyDirty true on a clean setting gives
        // an empty list.
        if (!onlyDirty || rssiFilterMaxMissedDetectionIos.isDirty) {
            // Uses the KeyedMapping alias rather than the primary key
            // rssiFilterMaxMissedDetection_ios, and Int.toString, which matches the setting's own
            // to-string lambda.
            list.add("maxMissedDetectionForUseInReinit" to rssiFilterMaxMissedDetectionIos.value.toString())
        }
        // Holds at most one pair; no other setting of this class is reported by this method.
        return list
    }
}
