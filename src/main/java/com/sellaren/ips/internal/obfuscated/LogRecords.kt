/*
 * Declares one final record class per measurement type. Each hands its field map and its own
 * MeasurementType constant to FieldsLogRecord and has a nested adapter built from the class's
 * constructor reference. The adapter class therefore decides which record class a parse produces,
 * and the record class decides the type, so the two cannot disagree. MapLogRecordParser builds the
 * same kind of adapter inline for MAP, using a plain FieldsLogRecord instead of a class of its
 * own. No code here inspects or converts field values.
 */
package com.sellaren.ips.internal.obfuscated

import com.fasterxml.jackson.core.JsonParser

/*
 * The data-log record types that the log only passes through (LogRecordWrapper): each keeps the
 * fields it was read with (FieldsLogRecord) under its own type.
 */

class AndroidAccelerometerRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_ACCELEROMETER, fields) {
    /**
     * The reference ::AndroidAccelerometerRecord has type (Map<String, Any?>) ->
     * AndroidAccelerometerRecord, so changing the record's constructor breaks this line at compile
     * time.
     */
    class AndroidAccelerometerRecordAdapter : FieldsLogRecord.Adapter<AndroidAccelerometerRecord>(::AndroidAccelerometerRecord)
}

/**
 * fields is a plain constructor parameter, not a property, so the map can only be reached through
 * what FieldsLogRecord keeps of it.
 */
class AndroidGyroscopeRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_GYROSCOPE, fields) {
    /**
     * A nested class, not an inner one, so it is created as
     * AndroidGyroscopeRecord.AndroidGyroscopeRecordAdapter() without any record instance.
     */
    class AndroidGyroscopeRecordAdapter : FieldsLogRecord.Adapter<AndroidGyroscopeRecord>(::AndroidGyroscopeRecord)
}

/**
 * Uncalibrated readings have their own type, so they stay apart from ANDROID_GYROSCOPE entries
 * even when the field names match.
 */
class AndroidUncalibratedGyroscopeRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_UNCALIBRATED_GYROSCOPE, fields) {
    class AndroidUncalibratedGyroscopeRecordAdapter : FieldsLogRecord.Adapter<AndroidUncalibratedGyroscopeRecord>(::AndroidUncalibratedGyroscopeRecord)
}

/**
 * Bias entries carry ANDROID_GYROSCOPE_BIAS, a third gyroscope type beside the calibrated and
 * uncalibrated ones.
 */
class AndroidGyroscopeBiasRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_GYROSCOPE_BIAS, fields) {
    class AndroidGyroscopeBiasRecordAdapter : FieldsLogRecord.Adapter<AndroidGyroscopeBiasRecord>(::AndroidGyroscopeBiasRecord)
}

/**
 * Final by Kotlin's default, like every class in this file, so every instance is built with
 * ANDROID_MAGNETOMETER.
 */
class AndroidMagnetometerRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_MAGNETOMETER, fields) {
    class AndroidMagnetometerRecordAdapter : FieldsLogRecord.Adapter<AndroidMagnetometerRecord>(::AndroidMagnetometerRecord)
}

class AndroidPressureRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_PRESSURE, fields) {
    class AndroidPressureRecordAdapter : FieldsLogRecord.Adapter<AndroidPressureRecord>(::AndroidPressureRecord)
}

class AndroidProximityRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_PROXIMITY, fields) {
    class AndroidProximityRecordAdapter : FieldsLogRecord.Adapter<AndroidProximityRecord>(::AndroidProximityRecord)
}

/**
 * Shares ANDROID_LIGHT with LightUpdate, which is a SensorRecord built from one live value; this
 * class holds a field map instead.
 */
class AndroidLightRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_LIGHT, fields) {
    class AndroidLightRecordAdapter : FieldsLogRecord.Adapter<AndroidLightRecord>(::AndroidLightRecord)
}

/**
 * Rotation state is logged as its own type, apart from the motion sensor readings.
 */
class AndroidDeviceRotationStateRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_DEVICE_ROTATION_STATE, fields) {
    class AndroidDeviceRotationStateRecordAdapter : FieldsLogRecord.Adapter<AndroidDeviceRotationStateRecord>(::AndroidDeviceRotationStateRecord)
}

class LogFileInfoRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.LOG_FILE_INFO, fields) {
    class LogFileInfoRecordAdapter : FieldsLogRecord.Adapter<LogFileInfoRecord>(::LogFileInfoRecord)
}

/**
 * LOG_FILE_INFO_MM is a separate constant from LOG_FILE_INFO, so the two file-info entries keep
 * distinct types and adapters.
 */
class LogFileInfoMmRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.LOG_FILE_INFO_MM, fields) {
    class LogFileInfoMmRecordAdapter : FieldsLogRecord.Adapter<LogFileInfoMmRecord>(::LogFileInfoMmRecord)
}

class AndroidSwitchBuildingMapEventRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_SWITCH_BUILDING_MAP_EVENT, fields) {
    class AndroidSwitchBuildingMapEventRecordAdapter : FieldsLogRecord.Adapter<AndroidSwitchBuildingMapEventRecord>(::AndroidSwitchBuildingMapEventRecord)
}

/**
 * Switching and reloading a building map are logged under two distinct types.
 */
class AndroidReloadBuildingMapEventRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_RELOAD_BUILDING_MAP_EVENT, fields) {
    class AndroidReloadBuildingMapEventRecordAdapter : FieldsLogRecord.Adapter<AndroidReloadBuildingMapEventRecord>(::AndroidReloadBuildingMapEventRecord)
}

class AndroidBuildRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_BUILD, fields) {
    class AndroidBuildRecordAdapter : FieldsLogRecord.Adapter<AndroidBuildRecord>(::AndroidBuildRecord)
}

/**
 * Init location entries keep their own type, so they are not read back as nav locations.
 */
class AndroidInitLocationRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_INIT_LOCATION, fields) {
    class AndroidInitLocationRecordAdapter : FieldsLogRecord.Adapter<AndroidInitLocationRecord>(::AndroidInitLocationRecord)
}

/**
 * LocationEventFactory builds this record from a LinkedHashMap holding receiveTimeMs1970,
 * latitude, longitude, floorId, uncertaintyRadius and time. floorId may be null, which Map<String,
 * Any?> allows.
 */
class AndroidNavLocationRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_NAV_LOCATION, fields) {
    /**
     * Reading such an entry through this adapter yields this class, with the same type as the
     * records LocationEventFactory writes.
     */
    class AndroidNavLocationRecordAdapter : FieldsLogRecord.Adapter<AndroidNavLocationRecord>(::AndroidNavLocationRecord)
}

/**
 * Tap, init, nav, native and SDK locations each have their own type, so an entry's class tells
 * which of them produced it.
 */
class AndroidTapLocationRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_TAP_LOCATION, fields) {
    class AndroidTapLocationRecordAdapter : FieldsLogRecord.Adapter<AndroidTapLocationRecord>(::AndroidTapLocationRecord)
}

class AndroidNativeLocationRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_NATIVE_LOCATION, fields) {
    class AndroidNativeLocationRecordAdapter : FieldsLogRecord.Adapter<AndroidNativeLocationRecord>(::AndroidNativeLocationRecord)
}

class AndroidNativeLocationStateRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_NATIVE_LOCATION_STATE, fields) {
    class AndroidNativeLocationStateRecordAdapter : FieldsLogRecord.Adapter<AndroidNativeLocationStateRecord>(::AndroidNativeLocationStateRecord)
}

class AndroidCompositePositioningStateRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_COMPOSITE_POSITIONING_STATE, fields) {
    class AndroidCompositePositioningStateRecordAdapter : FieldsLogRecord.Adapter<AndroidCompositePositioningStateRecord>(::AndroidCompositePositioningStateRecord)
}

/**
 * Four heading records follow, each with its own type: heading, motion heading, nav filter heading
 * and heading switcher.
 */
class AndroidHeadingRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_HEADING, fields) {
    class AndroidHeadingRecordAdapter : FieldsLogRecord.Adapter<AndroidHeadingRecord>(::AndroidHeadingRecord)
}

class AndroidMotionHeadingRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_MOTION_HEADING, fields) {
    class AndroidMotionHeadingRecordAdapter : FieldsLogRecord.Adapter<AndroidMotionHeadingRecord>(::AndroidMotionHeadingRecord)
}

class AndroidNavfilterHeadingRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_NAVFILTER_HEADING, fields) {
    class AndroidNavfilterHeadingRecordAdapter : FieldsLogRecord.Adapter<AndroidNavfilterHeadingRecord>(::AndroidNavfilterHeadingRecord)
}

class AndroidHeadingSwitcherRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_HEADING_SWITCHER, fields) {
    class AndroidHeadingSwitcherRecordAdapter : FieldsLogRecord.Adapter<AndroidHeadingSwitcherRecord>(::AndroidHeadingSwitcherRecord)
}

class AndroidMotionStateRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_MOTION_STATE, fields) {
    class AndroidMotionStateRecordAdapter : FieldsLogRecord.Adapter<AndroidMotionStateRecord>(::AndroidMotionStateRecord)
}

class AndroidSensorPowerModeRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_SENSOR_POWER_MODE, fields) {
    class AndroidSensorPowerModeRecordAdapter : FieldsLogRecord.Adapter<AndroidSensorPowerModeRecord>(::AndroidSensorPowerModeRecord)
}

/**
 * Radio entries follow, one class and type each: Wi-Fi scan, Wi-Fi RTT, BLE scan, iBeacon, generic
 * BLE and raw BLE.
 */
class AndroidWifiScanRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_WIFI_SCAN, fields) {
    class AndroidWifiScanRecordAdapter : FieldsLogRecord.Adapter<AndroidWifiScanRecord>(::AndroidWifiScanRecord)
}

class AndroidWifiRttRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_WIFI_RTT, fields) {
    class AndroidWifiRttRecordAdapter : FieldsLogRecord.Adapter<AndroidWifiRttRecord>(::AndroidWifiRttRecord)
}

class AndroidBleScanRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_BLE_SCAN, fields) {
    class AndroidBleScanRecordAdapter : FieldsLogRecord.Adapter<AndroidBleScanRecord>(::AndroidBleScanRecord)
}

class AndroidIBeaconRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_IBEACON, fields) {
    class AndroidIBeaconRecordAdapter : FieldsLogRecord.Adapter<AndroidIBeaconRecord>(::AndroidIBeaconRecord)
}

class AndroidGenericBleRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_GENERIC_BLE, fields) {
    class AndroidGenericBleRecordAdapter : FieldsLogRecord.Adapter<AndroidGenericBleRecord>(::AndroidGenericBleRecord)
}

class AndroidRawBleRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_RAW_BLE, fields) {
    class AndroidRawBleRecordAdapter : FieldsLogRecord.Adapter<AndroidRawBleRecord>(::AndroidRawBleRecord)
}

class AndroidPerformanceModeRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_PERFORMANCE_MODE, fields) {
    class AndroidPerformanceModeRecordAdapter : FieldsLogRecord.Adapter<AndroidPerformanceModeRecord>(::AndroidPerformanceModeRecord)
}

class AndroidApplicationStateRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_APPLICATION_STATE, fields) {
    class AndroidApplicationStateRecordAdapter : FieldsLogRecord.Adapter<AndroidApplicationStateRecord>(::AndroidApplicationStateRecord)
}

class AndroidStepCounterRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_STEP_COUNTER, fields) {
    class AndroidStepCounterRecordAdapter : FieldsLogRecord.Adapter<AndroidStepCounterRecord>(::AndroidStepCounterRecord)
}

/**
 * Step detector entries stay apart from step counter entries by type.
 */
class AndroidStepDetectorRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_STEP_DETECTOR, fields) {
    class AndroidStepDetectorRecordAdapter : FieldsLogRecord.Adapter<AndroidStepDetectorRecord>(::AndroidStepDetectorRecord)
}

class AndroidPositionVariabilityStateRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_POSITION_VARIABILITY_STATE, fields) {
    class AndroidPositionVariabilityStateRecordAdapter : FieldsLogRecord.Adapter<AndroidPositionVariabilityStateRecord>(::AndroidPositionVariabilityStateRecord)
}

class AndroidReportingFrequencyModeRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_REPORTING_FREQUENCY_MODE, fields) {
    class AndroidReportingFrequencyModeRecordAdapter : FieldsLogRecord.Adapter<AndroidReportingFrequencyModeRecord>(::AndroidReportingFrequencyModeRecord)
}

class AndroidBleScanStartRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_BLE_SCAN_START, fields) {
    class AndroidBleScanStartRecordAdapter : FieldsLogRecord.Adapter<AndroidBleScanStartRecord>(::AndroidBleScanStartRecord)
}

/**
 * BLE scan start and BLE sleep are logged as separate types.
 */
class AndroidBleSleepRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_BLE_SLEEP, fields) {
    class AndroidBleSleepRecordAdapter : FieldsLogRecord.Adapter<AndroidBleSleepRecord>(::AndroidBleSleepRecord)
}

class AndroidSensorModeRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_SENSOR_MODE, fields) {
    class AndroidSensorModeRecordAdapter : FieldsLogRecord.Adapter<AndroidSensorModeRecord>(::AndroidSensorModeRecord)
}

class AndroidBatteryStatusRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_BATTERY_STATUS, fields) {
    class AndroidBatteryStatusRecordAdapter : FieldsLogRecord.Adapter<AndroidBatteryStatusRecord>(::AndroidBatteryStatusRecord)
}

class AndroidThermalStatusRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_THERMAL_STATUS, fields) {
    class AndroidThermalStatusRecordAdapter : FieldsLogRecord.Adapter<AndroidThermalStatusRecord>(::AndroidThermalStatusRecord)
}

/**
 * The SDK location, availability, source and heading records that follow sit beside the internal
 * location types under their own ANDROID_SDK constants.
 */
class AndroidSdkLocationRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_SDK_LOCATION, fields) {
    class AndroidSdkLocationRecordAdapter : FieldsLogRecord.Adapter<AndroidSdkLocationRecord>(::AndroidSdkLocationRecord)
}

class AndroidSdkLocationAvailabilityRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_SDK_LOCATION_AVAILABILITY, fields) {
    class AndroidSdkLocationAvailabilityRecordAdapter : FieldsLogRecord.Adapter<AndroidSdkLocationAvailabilityRecord>(::AndroidSdkLocationAvailabilityRecord)
}

class AndroidSdkLocationSourceRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_SDK_LOCATION_SOURCE, fields) {
    class AndroidSdkLocationSourceRecordAdapter : FieldsLogRecord.Adapter<AndroidSdkLocationSourceRecord>(::AndroidSdkLocationSourceRecord)
}

class AndroidSdkHeadingRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_SDK_HEADING, fields) {
    class AndroidSdkHeadingRecordAdapter : FieldsLogRecord.Adapter<AndroidSdkHeadingRecord>(::AndroidSdkHeadingRecord)
}

/**
 * Every adapter in this file passes only a constructor reference, so its no-argument constructor
 * is all a caller needs.
 */
class AndroidUserSurveyRecord(fields: Map<String, Any?>) : FieldsLogRecord(MeasurementType.ANDROID_USER_SURVEY, fields) {
    class AndroidUserSurveyRecordAdapter : FieldsLogRecord.Adapter<AndroidUserSurveyRecord>(::AndroidUserSurveyRecord)
}

/** Reads a MAP record. */
object MapLogRecordParser {
    @JvmStatic
    fun parse(jp: JsonParser): FieldsLogRecord = FieldsLogRecord.Adapter { FieldsLogRecord(MeasurementType.MAP, it) }.parse(jp)
}
