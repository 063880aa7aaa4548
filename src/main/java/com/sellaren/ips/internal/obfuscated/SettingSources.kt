package com.sellaren.ips.internal.obfuscated

/**
 * The SDK's settings: one group per area (groups), applied from the values they are made from
 * (setting name to JSON text) on creation and again by refresh. The nav filter reads them as
 * NavFilterSettings.
 */
internal class SettingSources(private val values: Map<String, String> = emptyMap()) : NavFilterSettings() {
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
