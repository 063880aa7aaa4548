package com.sellaren.ips.internal.obfuscated

/**
 * All settings of the SDK: one child group per area. The values it is made from (setting name
 * to JSON text) are applied on creation and again by refresh.
 */
internal class SettingSources(private val values: Map<String, String> = emptyMap()) : SettingsGroup() {
    val positioningSettings = PositioningSettings()
    val navFilterParameters = NavFilterParameters()
    val radioSensorConfig = RadioSensorConfig()
    val ppdoSettings = PpdoSettings()
    val stepDetectorSettings = StepDetectorSettings()
    val pressureSensorConfig = PressureSensorConfig()
    val bleConfig = BleConfig()
    val backgroundScanConfig = BackgroundScanConfig()
    val gyroSensorConfig = GyroSensorConfig()

    init {
        update(values)
    }

    /** Puts every setting back to its default and applies the values again. */
    fun refresh() {
        getSettings().forEach { it.reset(clearDirtyFlag = true) }
        update(values)
    }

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
