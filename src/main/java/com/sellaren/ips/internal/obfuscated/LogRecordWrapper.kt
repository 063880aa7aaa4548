/*
 * Pairs a log record with the wall-clock time it was written, and converts the pair to and from
 * JSON. On write, the adapter emits writeTimeMs1970, the record's type name and a nested data
 * object that the record fills itself. On read, fields arrive one at a time through updateField,
 * which keeps the type so that the data object can go to the matching record adapter. validate
 * then checks that every field arrived and that the parsed record reports the same type, and
 * buildRecord assembles the wrapper. The adapter keeps its parse state in its own fields, and
 * newAdapter returns a fresh instance with that state empty.
 */
package com.sellaren.ips.internal.obfuscated

/**
 * Class for wrapping all other LogRecords with metadata:
 * - writeTimeMs1970 - the time at which this record was written (measured with System.currentTimeMillis() when not given)
 */
internal class LogRecordWrapper(val writeTimeMs1970: Long, val logData: LogRecord) : DataRecord {
    constructor(data: LogRecord) : this(System.currentTimeMillis(), data)

    /**
     * Taken from the wrapped record; the adapter writes it as the type field, and validate
     * requires a parsed record to report the same value.
     */
    val type get() = logData.type

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null javaClass here, so the comparison returns false before the
        // cast.
        if (other?.javaClass != javaClass) return false

        other as LogRecordWrapper

        // Both the time and the record must match, so one record wrapped at two different times
        // gives two unequal wrappers.
        if (writeTimeMs1970 != other.writeTimeMs1970) return false
        if (logData != other.logData) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from the same two fields as equals, so equal wrappers always give equal hashes.
        var result = writeTimeMs1970.hashCode()
        result = 31 * result + logData.hashCode()
        return result
    }

    override fun toString(): String {
        return "LogRecordWrapper [writeTimeMs1970=$writeTimeMs1970, data=$logData]"
    }

    /**
     * Parse state lives in the instance, so each adapter collects the fields of a single record.
     */
    internal class LogRecordWrapperAdapter : JsonAdapter<LogRecordWrapper>() {
        /**
         * Each of these stays null until its key is read; validate treats null as a missing field.
         */
        private var writeTimeMs1970: Long? = null
        private var type: MeasurementType? = null
        private var data: LogRecord? = null

        override fun writeRecord(writer: JsonWriter, value: LogRecordWrapper) {
            writer.writeNumberField("writeTimeMs1970", value.writeTimeMs1970)
            // type is written before data, which reading depends on: updateField can only choose a
            // record adapter for data once type is known.
            writer.writeStringField("type", value.type.jsonName)
            // The record writes only its own fields; the braces that enclose the data object are
            // written here.
            writer.writeObjectFieldStart("data")
            value.logData.write(writer)
            writer.writeEndObject()
        }

        /**
         * Reads the value for one key from the reader's current position and returns true; any
         * other key returns false without consuming anything, so the caller decides what to do
         * with it.
         */
        override fun updateField(namefield: String, jp: JsonReader): Boolean {
            when (namefield) {
                "writeTimeMs1970" -> writeTimeMs1970 = jp.longValue
                "type" -> type = MeasurementType.fromJsonName(jp.text)
                "data" -> {
                    // Input that puts data before type fails here, because the record's kind is
                    // not known yet; for example {"data":{...},"type":...} throws
                    // InvalidIdException.
                    val t = type ?: throw InvalidIdException("type field is missing!")
                    // Each branch creates a new adapter for that record type, which parses the
                    // nested data object and returns the record.
                    data = when (t) {
                        MeasurementType.ANDROID_LOG_START_TIME -> AndroidLogStartTimeRecord.AndroidLogStartTimeRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_LOG_END_TIME -> AndroidLogEndTimeRecord.AndroidLogEndTimeRecordAdapter().parse(jp)

                        MeasurementType.ANDROID_ACCELEROMETER -> AndroidAccelerometerRecord.AndroidAccelerometerRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_GYROSCOPE -> AndroidGyroscopeRecord.AndroidGyroscopeRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_UNCALIBRATED_GYROSCOPE -> AndroidUncalibratedGyroscopeRecord.AndroidUncalibratedGyroscopeRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_GYROSCOPE_BIAS -> AndroidGyroscopeBiasRecord.AndroidGyroscopeBiasRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_MAGNETOMETER -> AndroidMagnetometerRecord.AndroidMagnetometerRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_PRESSURE -> AndroidPressureRecord.AndroidPressureRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_PROXIMITY -> AndroidProximityRecord.AndroidProximityRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_LIGHT -> AndroidLightRecord.AndroidLightRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_DEVICE_ROTATION_STATE -> AndroidDeviceRotationStateRecord.AndroidDeviceRotationStateRecordAdapter().parse(jp)

                        MeasurementType.LOG_FILE_INFO -> LogFileInfoRecord.LogFileInfoRecordAdapter().parse(jp)
                        MeasurementType.LOG_FILE_INFO_MM -> LogFileInfoMmRecord.LogFileInfoMmRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_SWITCH_BUILDING_MAP_EVENT -> AndroidSwitchBuildingMapEventRecord.AndroidSwitchBuildingMapEventRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_RELOAD_BUILDING_MAP_EVENT -> AndroidReloadBuildingMapEventRecord.AndroidReloadBuildingMapEventRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_BUILD -> AndroidBuildRecord.AndroidBuildRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_SETTINGS -> throw InvalidIdException("TBD!")
                        // Map records go through a shared parser object instead of a new adapter
                        // instance.
                        MeasurementType.MAP -> MapLogRecordParser.parse(jp)
                        MeasurementType.ANDROID_INIT_LOCATION -> AndroidInitLocationRecord.AndroidInitLocationRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_NAV_LOCATION -> AndroidNavLocationRecord.AndroidNavLocationRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_TAP_LOCATION -> AndroidTapLocationRecord.AndroidTapLocationRecordAdapter().parse(jp)

                        MeasurementType.ANDROID_NATIVE_LOCATION -> AndroidNativeLocationRecord.AndroidNativeLocationRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_NATIVE_LOCATION_STATE -> AndroidNativeLocationStateRecord.AndroidNativeLocationStateRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_COMPOSITE_POSITIONING_STATE -> AndroidCompositePositioningStateRecord.AndroidCompositePositioningStateRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_HEADING -> AndroidHeadingRecord.AndroidHeadingRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_MOTION_HEADING -> AndroidMotionHeadingRecord.AndroidMotionHeadingRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_NAVFILTER_HEADING -> AndroidNavfilterHeadingRecord.AndroidNavfilterHeadingRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_HEADING_SWITCHER -> AndroidHeadingSwitcherRecord.AndroidHeadingSwitcherRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_MOTION_STATE -> AndroidMotionStateRecord.AndroidMotionStateRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_SENSOR_POWER_MODE -> AndroidSensorPowerModeRecord.AndroidSensorPowerModeRecordAdapter().parse(jp)

                        MeasurementType.ANDROID_WIFI_SCAN -> AndroidWifiScanRecord.AndroidWifiScanRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_WIFI_RTT -> AndroidWifiRttRecord.AndroidWifiRttRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_BLE_SCAN -> AndroidBleScanRecord.AndroidBleScanRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_IBEACON -> AndroidIBeaconRecord.AndroidIBeaconRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_GENERIC_BLE -> AndroidGenericBleRecord.AndroidGenericBleRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_RAW_BLE -> AndroidRawBleRecord.AndroidRawBleRecordAdapter().parse(jp)

                        MeasurementType.ANDROID_PERFORMANCE_MODE -> AndroidPerformanceModeRecord.AndroidPerformanceModeRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_APPLICATION_STATE -> AndroidApplicationStateRecord.AndroidApplicationStateRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_STEP_COUNTER -> AndroidStepCounterRecord.AndroidStepCounterRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_STEP_DETECTOR -> AndroidStepDetectorRecord.AndroidStepDetectorRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_POSITION_VARIABILITY_STATE -> AndroidPositionVariabilityStateRecord.AndroidPositionVariabilityStateRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_REPORTING_FREQUENCY_MODE -> AndroidReportingFrequencyModeRecord.AndroidReportingFrequencyModeRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_BLE_SCAN_START -> AndroidBleScanStartRecord.AndroidBleScanStartRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_BLE_SLEEP -> AndroidBleSleepRecord.AndroidBleSleepRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_SENSOR_MODE -> AndroidSensorModeRecord.AndroidSensorModeRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_BATTERY_STATUS -> AndroidBatteryStatusRecord.AndroidBatteryStatusRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_THERMAL_STATUS -> AndroidThermalStatusRecord.AndroidThermalStatusRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_SDK_LOCATION -> AndroidSdkLocationRecord.AndroidSdkLocationRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_SDK_LOCATION_AVAILABILITY -> AndroidSdkLocationAvailabilityRecord.AndroidSdkLocationAvailabilityRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_SDK_LOCATION_SOURCE -> AndroidSdkLocationSourceRecord.AndroidSdkLocationSourceRecordAdapter().parse(jp)
                        MeasurementType.ANDROID_SDK_HEADING -> AndroidSdkHeadingRecord.AndroidSdkHeadingRecordAdapter().parse(jp)

                        MeasurementType.ANDROID_USER_SURVEY -> AndroidUserSurveyRecord.AndroidUserSurveyRecordAdapter().parse(jp)

                        MeasurementType.FORKLIFT_MOTION_CHANGE -> ForkliftMotionChangeRecord.ForkliftMotionChangeRecordAdapter().parse(jp)
                        MeasurementType.FORKLIFT_BLE -> ForkliftBleScanRecord.ForkliftBleScanRecordAdapter().parse(jp)
                        MeasurementType.FORKLIFT_STILL_MEASURE -> ForkliftStillMeasureRecord.ForkliftStillMeasureRecordAdapter().parse(jp)
                        MeasurementType.FORKLIFT_VERTICAL_AXIS_UPDATE -> ForkliftVerticalAxisUpdateRecord.ForkliftVerticalAxisUpdateRecordAdapter().parse(jp)
                        MeasurementType.FORKLIFT_STILL_DETECTION -> ForkliftStillDetectionRecord.ForkliftStillDetectionRecordAdapter().parse(jp)

                        // UNKNOWN and any type without an adapter: the value is skipped
                        else -> {
                            // Consumes the whole nested value, so the reader moves past it just as
                            // it does after the other branches, rather than stopping inside the
                            // unread object.
                            jp.skipChildren()
                            // An UnknownLogRecord reports type UNKNOWN, so validate rejects it
                            // unless the type field itself was UNKNOWN.
                            UnknownLogRecord()
                        }
                    }
                }
                else -> return false
            }
            // Reached only for the three known keys.
            return true
        }

        /**
         * Call this only after validate: the !! operators throw if writeTimeMs1970 or data was
         * never read; type is not needed to build the wrapper.
         */
        override fun buildRecord(): LogRecordWrapper {
            return LogRecordWrapper(
                writeTimeMs1970 = writeTimeMs1970!!,
                logData = data!!,
            )
        }

        /**
         * Checks time, then type, then data, then type agreement, so the exception names the first
         * problem in that order.
         */
        override fun validate() {
            if (writeTimeMs1970 == null) throw InvalidRecordException("writeTimeMs1970 field is missing")
            val t = type ?: throw InvalidRecordException("type field is missing")
            val d = data ?: throw InvalidRecordException("data field is missing, type = ${t.jsonName}")
            // For example, type ANDROID_GYROSCOPE with data that fell to the else branch (an
            // UnknownLogRecord of type UNKNOWN) fails here.
            if (t != d.type) throw InvalidRecordException("log data type mismatch, has a new LogRecord type been added and not been added to the silly switch case in LogRecordWrapper.updateField()?")
        }

        /**
         * The returned adapter starts with every field null and shares no state with this one.
         */
        override fun newAdapter(): JsonAdapter<LogRecordWrapper> {
            return LogRecordWrapperAdapter()
        }
    }
}
