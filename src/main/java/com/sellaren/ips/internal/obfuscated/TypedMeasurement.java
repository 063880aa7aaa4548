package com.sellaren.ips.internal.obfuscated;

/** A measurement that names its MeasurementType. */
public interface TypedMeasurement {
    MeasurementType getType();
}
