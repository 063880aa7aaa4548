/*
 * Stores one update of a forklift's vertical axis. It holds when the update happened in
 * milliseconds and relative seconds, the stillness measure at that moment, a text reason, and the
 * vertical axis X, Y and Z components. The record is immutable and its type is always
 * FORKLIFT_VERTICAL_AXIS_UPDATE. Its nested adapter writes seven flat fields, reads them back by
 * name into nullable slots, checks all seven in validate, and unboxes them in build. The relative
 * time travels under the JSON key "timeInSec" in both directions.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ForkliftVerticalAxisUpdateRecord implements JsonRecord, TypedMeasurement {
    public static final Companion companion = new Companion(null);
    /**
     * Assigned last in the constructor and never taken from input, so parsing cannot produce a
     * different type.
     */
    private final MeasurementType recordType;
    private final long timeMillis1970;
    private final double relativeTimeInSec;
    /**
     * A single number here, whereas the still-measure summary record holds a mean, a deviation and
     * extremes.
     */
    private final double stillMeasure;

    /**
     * The only reference field, and the only constructor argument checked for null.
     */
    private final String reasonForUpdate;
    /**
     * Axis components are stored as separate doubles, so equals and hashCode treat each one on its
     * own.
     */
    private final double verticalAxisX;
    private final double verticalAxisY;
    private final double verticalAxisZ;


    @Override
    public MeasurementType getType() {
        return this.recordType;
    }

    @Override
    public void writeJson(JsonGenerator jg) throws IOException {
        // Delegates to a fresh adapter that writes seven fields into an object the caller has
        // already opened.
        Intrinsics.checkParameterIsNotNull(jg, "jg");
        (new ForkliftVerticalAxisUpdateRecordAdapter()).writeRecord(jg, this);
    }

    public final long getTimeMillis1970() {
        return this.timeMillis1970;
    }

    public final double getRelativeTimeInSec() {
        return this.relativeTimeInSec;
    }

    public final double getStillMeasure() {
        return this.stillMeasure;
    }

    public final String getReasonForUpdate() {
        return this.reasonForUpdate;
    }

    public final double getVerticalAxisX() {
        return this.verticalAxisX;
    }

    public final double getVerticalAxisY() {
        return this.verticalAxisY;
    }

    public final double getVerticalAxisZ() {
        return this.verticalAxisZ;
    }

    public ForkliftVerticalAxisUpdateRecord(long timeMillis1970, double relativeTimeInSec, double stillMeasure, String reasonForUpdate, double verticalAxisX, double verticalAxisY, double verticalAxisZ) {
        // Null reasons are rejected here, so a built record always has one; the axis doubles are
        // accepted without normalising or range checks.
        Intrinsics.checkParameterIsNotNull(reasonForUpdate, "reasonForUpdate");
        this.timeMillis1970 = timeMillis1970;
        this.relativeTimeInSec = relativeTimeInSec;
        this.stillMeasure = stillMeasure;
        this.reasonForUpdate = reasonForUpdate;
        this.verticalAxisX = verticalAxisX;
        this.verticalAxisY = verticalAxisY;
        this.verticalAxisZ = verticalAxisZ;
        this.recordType = MeasurementType.FORKLIFT_VERTICAL_AXIS_UPDATE;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ForkliftVerticalAxisUpdateRecord) {
                ForkliftVerticalAxisUpdateRecord otherRecord = (ForkliftVerticalAxisUpdateRecord)other;
                // Double.compare makes two NaN components equal and separates 0.0 from -0.0,
                // matching the bit-pattern hashing below.
                if (this.timeMillis1970 == otherRecord.timeMillis1970 && Double.compare(this.relativeTimeInSec, otherRecord.relativeTimeInSec) == 0 && Double.compare(this.stillMeasure, otherRecord.stillMeasure) == 0 && Intrinsics.areEqual(this.reasonForUpdate, otherRecord.reasonForUpdate) && Double.compare(this.verticalAxisX, otherRecord.verticalAxisX) == 0 && Double.compare(this.verticalAxisY, otherRecord.verticalAxisY) == 0 && Double.compare(this.verticalAxisZ, otherRecord.verticalAxisZ) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long bits = this.timeMillis1970;
        // This is the XOR-fold of a long. For a timestamp below 2^32 the high half is zero, so the
        // hash is just the low 32 bits.
        int timeMillisHash = (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.relativeTimeInSec);
        int relativeTimeHash = (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.stillMeasure);
        int stillMeasureHash = (int)(bits ^ bits >>> 32);
        String reason = this.reasonForUpdate;
        int reasonHash;
        if (reason != null) {
            reasonHash = reason.hashCode();
        } else {
            reasonHash = 0;
        }

        bits = Double.doubleToLongBits(this.verticalAxisX);
        int axisXHash = (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.verticalAxisY);
        int axisYHash = (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.verticalAxisZ);
        // The Z component is folded inline as the last term; the chain multiplies by 31 between
        // fields, in the same order as equals.
        return (((((((timeMillisHash * 31 + relativeTimeHash) * 31 + stillMeasureHash) * 31 + reasonHash) * 31 + axisXHash) * 31) + axisYHash) * 31) + (int)(bits ^ bits >>> 32);
    }

    @Override
    public String toString() {
        // Lists fields in constructor order under the property name relativeTimeInSec, which
        // differs from the JSON key.
        return "ForkliftVerticalAxisUpdateRecord(timeMillis1970=" + this.timeMillis1970 + ", relativeTimeInSec=" + this.relativeTimeInSec + ", stillMeasure=" + this.stillMeasure + ", reasonForUpdate=" + this.reasonForUpdate + ", verticalAxisX=" + this.verticalAxisX + ", verticalAxisY=" + this.verticalAxisY + ", verticalAxisZ=" + this.verticalAxisZ + ")";
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class ForkliftVerticalAxisUpdateRecordAdapter extends JsonRecordAdapter {
        private Long timeMillis1970;
        /**
         * Named after the JSON key, not the record's relativeTimeInSec property; build copies it
         * into that property.
         */
        private Double timeInSec;
        private Double stillMeasure;

        private String reasonForUpdate;
        private Double verticalAxisX;
        private Double verticalAxisY;
        private Double verticalAxisZ;

        @Override
        public JsonRecordAdapter<ForkliftVerticalAxisUpdateRecord> newAdapter() {
            return new ForkliftVerticalAxisUpdateRecordAdapter();
        }

        @Override
        public JsonRecord buildRecord() {
            // Untyped form of build, used through the JsonRecordAdapter base.
            return this.build();
        }

        public ForkliftVerticalAxisUpdateRecord build() {
            Long millis = this.timeMillis1970;
            // Each null check fails on an absent field, so call validate first to get a
            // FieldMissingException that names it.
            Intrinsics.checkNotNull(millis);
            long timeMillis1970 = millis.longValue();
            Double value = this.timeInSec;
            Intrinsics.checkNotNull(value);
            double relativeTimeInSec = value.doubleValue();
            value = this.stillMeasure;
            Intrinsics.checkNotNull(value);
            double stillMeasure = value.doubleValue();
            String reasonForUpdate = this.reasonForUpdate;
            Intrinsics.checkNotNull((Object) reasonForUpdate);
            value = this.verticalAxisX;
            Intrinsics.checkNotNull(value);
            double verticalAxisX = value.doubleValue();
            value = this.verticalAxisY;
            Intrinsics.checkNotNull(value);
            double verticalAxisY = value.doubleValue();
            value = this.verticalAxisZ;
            Intrinsics.checkNotNull(value);
            double verticalAxisZ = value.doubleValue();
            return new ForkliftVerticalAxisUpdateRecord(timeMillis1970, relativeTimeInSec, stillMeasure, reasonForUpdate, verticalAxisX, verticalAxisY, verticalAxisZ);
        }

        @Override
        public void write(JsonGenerator jg, JsonRecord obj) throws IOException {
            // The cast throws ClassCastException when given another record type.
            this.writeRecord(jg, (ForkliftVerticalAxisUpdateRecord)obj);
        }

        public void writeRecord(JsonGenerator jg, ForkliftVerticalAxisUpdateRecord obj) throws IOException {
            Intrinsics.checkParameterIsNotNull(jg, "jg");
            Intrinsics.checkParameterIsNotNull(obj, "obj");
            jg.writeNumberField("timeMillis1970", obj.getTimeMillis1970());
            // The relative time goes out under "timeInSec", which is also the only name readField
            // accepts for it.
            jg.writeNumberField("timeInSec", obj.getRelativeTimeInSec());
            jg.writeNumberField("stillMeasure", obj.getStillMeasure());
            // Written as a JSON string; readField takes it back with getValueAsString.
            jg.writeStringField("reasonForUpdate", obj.getReasonForUpdate());
            jg.writeNumberField("verticalAxisX", obj.getVerticalAxisX());
            jg.writeNumberField("verticalAxisY", obj.getVerticalAxisY());
            jg.writeNumberField("verticalAxisZ", obj.getVerticalAxisZ());
        }

        @Override
        public boolean readField(String namefield, JsonParser jp) throws IOException {
            Intrinsics.checkParameterIsNotNull(namefield, "namefield");
            Intrinsics.checkParameterIsNotNull(jp, "jp");
            // Names are matched exactly; anything else, including "relativeTimeInSec", returns
            // false with no slot changed.
            switch (namefield) {
                case "verticalAxisX":
                    // An integer token such as 1 is accepted and stored as 1.0 by getDoubleValue.
                    this.verticalAxisX = jp.getDoubleValue();
                    return true;
                case "verticalAxisY":
                    this.verticalAxisY = jp.getDoubleValue();
                    return true;
                case "verticalAxisZ":
                    this.verticalAxisZ = jp.getDoubleValue();
                    return true;
                case "timeInSec":
                    this.timeInSec = jp.getDoubleValue();
                    return true;
                case "stillMeasure":
                    this.stillMeasure = jp.getDoubleValue();
                    return true;
                case "reasonForUpdate":
                    // A JSON null here leaves the slot null, which validate then reports as
                    // missing.
                    this.reasonForUpdate = jp.getValueAsString();
                    return true;
                case "timeMillis1970":
                    // getLongValue keeps the timestamp whole for values beyond the int range.
                    this.timeMillis1970 = jp.getLongValue();
                    return true;
            }

            return false;
        }

        @Override
        public void validate() throws FieldMissingException {
            // Fields are checked in write order and the first absent one ends the check. With both
            // stillMeasure and verticalAxisZ absent, only stillMeasure is named.
            Long millis = this.timeMillis1970;
            if (millis == null) {
                throw new FieldMissingException("timeMillis1970 field is missing");
            } else {
                millis.longValue();
                Double value = this.timeInSec;
                if (value == null) {
                    throw new FieldMissingException("timeInSec field is missing");
                } else {
                    value.doubleValue();
                    value = this.stillMeasure;
                    if (value == null) {
                        throw new FieldMissingException("stillMeasure field is missing");
                    } else {
                        value.doubleValue();
                        if (this.reasonForUpdate == null) {
                            throw new FieldMissingException("reasonForUpdate field is missing");
                        } else {
                            value = this.verticalAxisX;
                            if (value == null) {
                                throw new FieldMissingException("verticalAxisX field is missing");
                            } else {
                                value.doubleValue();
                                value = this.verticalAxisY;
                                if (value == null) {
                                    throw new FieldMissingException("verticalAxisY field is missing");
                                } else {
                                    value.doubleValue();
                                    value = this.verticalAxisZ;
                                    if (value == null) {
                                        throw new FieldMissingException("verticalAxisZ field is missing");
                                    } else {
                                        value.doubleValue();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
