/*
 * Stores one summary of a forklift stillness measure over an interval. It holds a relative time, a
 * millisecond timestamp, the interval length, the mean and standard deviation, and minimum and
 * maximum single measures. The record is immutable and always reports the FORKLIFT_STILL_MEASURE
 * type. Its nested adapter writes five number fields, then the two extremes as nested values
 * through the single-measure adapter. On input it collects each field by name into nullable slots,
 * checks them all in validate, then unboxes them in build.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ForkliftStillMeasureRecord implements JsonRecord, TypedMeasurement {
    public static final Companion companion = new Companion(null);
    /**
     * Set in the constructor rather than passed in, so it cannot disagree with the record's class.
     */
    private final MeasurementType recordType;
    private final double relativeTimeInSec;
    private final long timeMillis1970;
    private final double timeIntervalInSec;
    /**
     * The constructor accepts any double for the mean and deviation, including NaN or negative
     * values, with no range check.
     */
    private final double stillMeasureMean;
    private final double stillMeasureStdDev;

    /**
     * Minimum and maximum are whole nested measures rather than numbers, and the constructor
     * requires both to be non-null.
     */
    private final ForkliftSingleStillMeasure stillMeasureMin;

    private final ForkliftSingleStillMeasure stillMeasureMax;


    @Override
    public MeasurementType getType() {
        return this.recordType;
    }

    @Override
    public void writeJson(JsonGenerator jg) throws IOException {
        Intrinsics.checkParameterIsNotNull(jg, "jg");
        // Writes only the fields; opening and closing the surrounding JSON object is left to the
        // caller.
        new ForkliftStillMeasureRecordAdapter().writeFields(jg, this);
    }

    public final double getRelativeTimeInSec() {
        return this.relativeTimeInSec;
    }

    public final long getTimeMillis1970() {
        return this.timeMillis1970;
    }

    public final double getTimeIntervalInSec() {
        return this.timeIntervalInSec;
    }

    public final double getStillMeasureMean() {
        return this.stillMeasureMean;
    }

    public final double getStillMeasureStdDev() {
        return this.stillMeasureStdDev;
    }

    public final ForkliftSingleStillMeasure getStillMeasureMin() {
        return this.stillMeasureMin;
    }

    public final ForkliftSingleStillMeasure getStillMeasureMax() {
        return this.stillMeasureMax;
    }

    public ForkliftStillMeasureRecord(double relativeTimeInSec, long timeMillis1970, double timeIntervalInSec, double stillMeasureMean, double stillMeasureStdDev, ForkliftSingleStillMeasure stillMeasureMin, ForkliftSingleStillMeasure stillMeasureMax) {
        // Only the two nested measures are checked, since the primitive parameters cannot be null.
        Intrinsics.checkParameterIsNotNull(stillMeasureMin, "stillMeasureMin");
        Intrinsics.checkParameterIsNotNull(stillMeasureMax, "stillMeasureMax");
        this.recordType = MeasurementType.FORKLIFT_STILL_MEASURE;
        this.relativeTimeInSec = relativeTimeInSec;
        this.timeMillis1970 = timeMillis1970;
        this.timeIntervalInSec = timeIntervalInSec;
        this.stillMeasureMean = stillMeasureMean;
        this.stillMeasureStdDev = stillMeasureStdDev;
        this.stillMeasureMin = stillMeasureMin;
        this.stillMeasureMax = stillMeasureMax;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ForkliftStillMeasureRecord) {
                ForkliftStillMeasureRecord otherRecord = (ForkliftStillMeasureRecord)other;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==. This keeps equals consistent with the bit-based hashing in hashCode.
                if (Double.compare(this.relativeTimeInSec, otherRecord.relativeTimeInSec) == 0 && this.timeMillis1970 == otherRecord.timeMillis1970 && Double.compare(this.timeIntervalInSec, otherRecord.timeIntervalInSec) == 0 && Double.compare(this.stillMeasureMean, otherRecord.stillMeasureMean) == 0 && Double.compare(this.stillMeasureStdDev, otherRecord.stillMeasureStdDev) == 0 && Intrinsics.areEqual(this.stillMeasureMin, otherRecord.stillMeasureMin) && Intrinsics.areEqual(this.stillMeasureMax, otherRecord.stillMeasureMax)) {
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
        long bits = Double.doubleToLongBits(this.relativeTimeInSec);
        // Folds the 64-bit pattern into an int by XOR-ing its high half into its low half; for 1.0
        // this yields 0x3FF00000.
        int relativeTimeHash = (int)(bits ^ bits >>> 32);
        bits = this.timeMillis1970;
        // The long timestamp is folded the same way: 2^32 + 3 XORs to 2^32 + 2, which truncates to
        // 2.
        int timeMillisHash = (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.timeIntervalInSec);
        int timeIntervalHash = (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.stillMeasureMean);
        int meanHash = (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.stillMeasureStdDev);
        int stdDevHash = (int)(bits ^ bits >>> 32);
        ForkliftSingleStillMeasure measure = this.stillMeasureMin;
        int minHash;
        if (measure != null) {
            minHash = measure.hashCode();
        } else {
            minHash = 0;
        }

        measure = this.stillMeasureMax;
        int maxHash = 0;
        if (measure != null) {
            maxHash = measure.hashCode();
        }

        // Fields are combined in the same order as in equals, each step multiplying the running
        // hash by 31 before adding the next field's hash.
        return (((((relativeTimeHash * 31 + timeMillisHash) * 31 + timeIntervalHash) * 31 + meanHash) * 31 + stdDevHash) * 31 + minHash) * 31 + maxHash;
    }

    @Override
    public String toString() {
        // Prints every field by name in constructor order, with the nested measures shown through
        // their own toString.
        return "ForkliftStillMeasureRecord(relativeTimeInSec=" + this.relativeTimeInSec + ", timeMillis1970=" + this.timeMillis1970 + ", timeIntervalInSec=" + this.timeIntervalInSec + ", stillMeasureMean=" + this.stillMeasureMean + ", stillMeasureStdDev=" + this.stillMeasureStdDev + ", stillMeasureMin=" + this.stillMeasureMin + ", stillMeasureMax=" + this.stillMeasureMax + ")";
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class ForkliftStillMeasureRecordAdapter extends JsonRecordAdapter {
        /**
         * All adapter slots are boxed or references, so null marks a field not yet read, and
         * fields may arrive in any order.
         */
        private Double relativeTimeInSec;
        private Long timeMillis1970;
        private Double timeIntervalInSec;
        private Double stillMeasureMean;
        private Double stillMeasureStdDev;

        private ForkliftSingleStillMeasure stillMeasureMin;

        private ForkliftSingleStillMeasure stillMeasureMax;

        @Override
        public JsonRecordAdapter<ForkliftStillMeasureRecord> newAdapter() {
            // Returns a fresh adapter with every slot null, ready for another parse.
            return new ForkliftStillMeasureRecordAdapter();
        }

        @Override
        public JsonRecord buildRecord() {
            // Untyped entry point used through the JsonRecordAdapter base; it returns the same
            // record as build.
            return this.build();
        }

        public ForkliftStillMeasureRecord build() {
            Double value = this.relativeTimeInSec;
            // Each checkNotNull fails on an absent field, so build should follow a successful
            // validate, whose exceptions name the field.
            Intrinsics.checkNotNull(value);
            double relativeTimeInSec = value.doubleValue();
            Long millis = this.timeMillis1970;
            Intrinsics.checkNotNull(millis);
            long timeMillis1970 = millis.longValue();
            value = this.timeIntervalInSec;
            Intrinsics.checkNotNull(value);
            double timeIntervalInSec = value.doubleValue();
            value = this.stillMeasureMean;
            Intrinsics.checkNotNull(value);
            double stillMeasureMean = value.doubleValue();
            value = this.stillMeasureStdDev;
            Intrinsics.checkNotNull(value);
            double stillMeasureStdDev = value.doubleValue();
            ForkliftSingleStillMeasure stillMeasureMin = this.stillMeasureMin;
            Intrinsics.checkNotNull(stillMeasureMin);
            ForkliftSingleStillMeasure stillMeasureMax = this.stillMeasureMax;
            Intrinsics.checkNotNull(stillMeasureMax);
            return new ForkliftStillMeasureRecord(relativeTimeInSec, timeMillis1970, timeIntervalInSec, stillMeasureMean, stillMeasureStdDev, stillMeasureMin, stillMeasureMax);
        }

        @Override
        public void write(JsonGenerator jg, JsonRecord obj) throws IOException {
            // The cast throws ClassCastException if a different JsonRecord type is passed.
            this.writeFields(jg, (ForkliftStillMeasureRecord)obj);
        }

        public void writeFields(JsonGenerator jg, ForkliftStillMeasureRecord obj) throws IOException {
            Intrinsics.checkParameterIsNotNull(jg, "jg");
            Intrinsics.checkParameterIsNotNull(obj, "obj");
            // Numbers are written in a set order; readField accepts them in any order, so the
            // order only shapes the output text.
            jg.writeNumberField("relativeTimeInSec", obj.getRelativeTimeInSec());
            jg.writeNumberField("timeMillis1970", obj.getTimeMillis1970());
            jg.writeNumberField("timeIntervalInSec", obj.getTimeIntervalInSec());
            jg.writeNumberField("stillMeasureMean", obj.getStillMeasureMean());
            jg.writeNumberField("stillMeasureStdDev", obj.getStillMeasureStdDev());
            (new ForkliftSingleStillMeasure.ForkliftSingleStillMeasureAdapter()).writeField(jg, obj.getStillMeasureMin(), "stillMeasureMin");
            (new ForkliftSingleStillMeasure.ForkliftSingleStillMeasureAdapter()).writeField(jg, obj.getStillMeasureMax(), "stillMeasureMax");
        }

        @Override
        public boolean readField(String namefield, JsonParser jp) throws JsonParseException, InvalidIdException, IOException {
            Intrinsics.checkParameterIsNotNull(namefield, "namefield");
            Intrinsics.checkParameterIsNotNull(jp, "jp");
            // String switch on the field name; a name not listed falls through to return false and
            // leaves every slot unchanged.
            switch (namefield) {
                case "stillMeasureMax":
                    // Each nested measure is parsed by a new single-measure adapter, so its
                    // partial state stays apart from this adapter's.
                    this.stillMeasureMax = (ForkliftSingleStillMeasure)(new ForkliftSingleStillMeasure.ForkliftSingleStillMeasureAdapter()).parse(jp);
                    return true;
                case "stillMeasureMin":
                    this.stillMeasureMin = (ForkliftSingleStillMeasure)(new ForkliftSingleStillMeasure.ForkliftSingleStillMeasureAdapter()).parse(jp);
                    return true;
                case "stillMeasureMean":
                    // getDoubleValue converts the current numeric token, so an integer such as 3
                    // is stored as 3.0.
                    this.stillMeasureMean = jp.getDoubleValue();
                    return true;
                case "stillMeasureStdDev":
                    this.stillMeasureStdDev = jp.getDoubleValue();
                    return true;
                case "relativeTimeInSec":
                    this.relativeTimeInSec = jp.getDoubleValue();
                    return true;
                case "timeIntervalInSec":
                    this.timeIntervalInSec = jp.getDoubleValue();
                    return true;
                case "timeMillis1970":
                    // Read as a long, so millisecond values beyond the int range are kept whole.
                    this.timeMillis1970 = jp.getLongValue();
                    return true;
            }

            return false;
        }

        @Override
        public void validate() throws FieldMissingException {
            // Checks run in declaration order and stop at the first gap, so the exception names
            // only the earliest absent field. For example, with both timeMillis1970 and
            // stillMeasureMax absent, only timeMillis1970 is reported.
            Double value = this.relativeTimeInSec;
            if (value == null) {
                throw new FieldMissingException("relativeTimeInSec field is missing");
            } else {
                value.doubleValue();
                Long millis = this.timeMillis1970;
                if (millis == null) {
                    throw new FieldMissingException("timeMillis1970 field is missing");
                } else {
                    millis.longValue();
                    value = this.timeIntervalInSec;
                    if (value == null) {
                        throw new FieldMissingException("timeIntervalInSec field is missing");
                    } else {
                        value.doubleValue();
                        value = this.stillMeasureMean;
                        if (value == null) {
                            throw new FieldMissingException("stillMeasureMean field is missing");
                        } else {
                            value.doubleValue();
                            value = this.stillMeasureStdDev;
                            if (value == null) {
                                throw new FieldMissingException("stillMeasureStdDev field is missing");
                            } else {
                                value.doubleValue();
                                if (this.stillMeasureMin == null) {
                                    throw new FieldMissingException("stillMeasureMin field is missing");
                                } else if (this.stillMeasureMax == null) {
                                    throw new FieldMissingException("stillMeasureMax field is missing");
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
