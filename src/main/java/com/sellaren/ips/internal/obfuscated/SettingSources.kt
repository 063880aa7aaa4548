package com.sellaren.ips.internal.obfuscated

/**
 * The SDK's settings: one group per area (groups), applied from the values they are made from
 * (setting name to JSON text) on creation and again by refresh. The nav filter reads them as
 * NavFilterSettings: each parameter that a setting defines comes from that setting.
 */
internal class SettingSources(private val values: Map<String, String> = emptyMap()) : NavFilterSettings(), StrongestScanSettings {
    val groups = Groups()

    class Groups : SettingsGroup() {
        val positioningSettings = PositioningSettings()
        val navFilterParameters = NavFilterParameters()
        val radioSensorConfig = RadioSensorConfig()
        val ppdoSettings = PpdoSettings()
        val stepDetectorSettings = StepDetectorSettings()
        val pressureSensorConfig = PressureSensorConfig()
        val bleConfig = BleConfig()
        val backgroundScanConfig = BackgroundScanConfig()
        val gyroSensorConfig = GyroSensorConfig()
        val ocadSettings = OcadSettings()
    }

    init {
        groups.update(values)
    }

    /** Puts every setting back to its default and applies the values again. */
    fun refresh() {
        groups.getSettings().forEach { it.reset(clearDirtyFlag = true) }
        groups.update(values)
    }

    override fun getNavFilterModule(): NavFilterModule = groups.navFilterParameters.navFilterModule.value

    override fun getStepLength(): Double = groups.stepDetectorSettings.stepLength.value

    override fun getHeadingStdDev(): Double = groups.navFilterParameters.headingStdDev_android.value

    override fun getParticleCount(): Int = groups.navFilterParameters.navFilterSize.value

    // RadioSensorConfig hands out stepSimulatorMethod and stepUpdaterMethod under these names.
    override fun getHeadingEstimatorType(): HeadingEstimatorType = groups.radioSensorConfig.collectChildGroups().value

    override fun getHeadingUpdateType(): HeadingUpdateType = groups.radioSensorConfig.collectSettings().value

    override fun getSoftDeadEndDistance(): Double = groups.navFilterParameters.deadEndDistanceThreshold.value

    override fun getSoftDeadEndFactor(): Double = groups.navFilterParameters.softDeadEndFactor.value

    override fun getStepLengthNoise(): Double = groups.navFilterParameters.stepLengthStdDev_android.value

    override fun getJumpProbability(): Double = groups.navFilterParameters.simulatorTestJumpFactor.value

    override fun getResampleThreshold(): Double = groups.navFilterParameters.minEffectiveNumber.value

    override fun getDiffusionSpeed(): Double = groups.navFilterParameters.horizontalTimeUpdateStdDev.value

    override fun isGlobalReinitEnabled(): Boolean = groups.navFilterParameters.alwaysDoGlobalReinit.value

    override fun getRssiStdDev(): Double = Math.sqrt(groups.navFilterParameters.radioMeasurementVariance_android.value)

    override fun getMinRadios(): Int = groups.navFilterParameters.minNrRadio_android.value

    override fun getHeadingEmitThreshold(): Double = groups.stepDetectorSettings.minHeadingDiffForHeadingReport.value

    override fun getWeakThreshold(): Double = groups.navFilterParameters.radioScanBufferMinRssi_android.value

    override fun getWindowSeconds(): Double = groups.navFilterParameters.radioScanBufferTimeThresholdInSeconds_android.value

    override fun getMaxResults(): Int = groups.navFilterParameters.radioScanBufferNumberOfStrongestMeasurements_android.value

    object Companion {
        /** Settings from a JSON object of setting names to values. */
        @JvmStatic
        fun fromJsonString(json: String) = SettingSources(JsonMapParser.parse(json))
    }

    /** The sources of the legacy keys the settings can still be read from. */
    object SourceRegistry {
        @JvmStatic fun floorNrSource() = "floorNr"
        @JvmStatic fun btUpdateIntervalSource() = "btUpdateInterval"
        @JvmStatic fun stdDevSource() = "stdDev"
        @JvmStatic fun stepSettingsRename() = "stepSettingsRename"
        @JvmStatic fun reinitThresholdRename() = "reinitThresholdRename"
        @JvmStatic fun wifiSettingsRename() = "wifiSettingsRename"
        @JvmStatic fun nonDetectedRadiosRename() = "nonDetectedRadiosRename"
        @JvmStatic fun scanBufferThresholdRename() = "scanBufferThresholdRename"
    }
}

/** Setting.isDirty as a call, the form NavFilterParameters uses. */
internal fun Setting<*>.isDirty() = isDirty
