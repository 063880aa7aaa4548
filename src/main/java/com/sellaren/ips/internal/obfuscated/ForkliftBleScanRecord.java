/*
 * Bundles a timestamp with a list of ForkliftBleMeasurement readings into one immutable record
 * tagged FORKLIFT_BLE, and serialises it through the nested adapter. The adapter writes the two
 * timestamps itself and hands the list to ForkliftBleMeasurementAdapter, whose writeList and
 * readList handle the array under the name measurements. Each nested entry therefore follows that
 * adapter's own field rules. As with the other adapters, readField fills nullable slots one name
 * at a time, validate rejects empty slots, and build or getRecord turns the slots into a record.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ForkliftBleScanRecord implements JsonRecord, TypedMeasurement {
   public static final ForkliftBleScanRecord.Companion Companion = new ForkliftBleScanRecord.Companion((DefaultConstructorMarker)null);
   /**
    * Shared by every instance and set once in the static block below; the constructor copies it
    * into type, so every record of this class reports FORKLIFT_BLE.
    */
   private static final MeasurementType defaultType;
   private final long timeMillis1970;
   private final double timeInSec;
   private final List<com.sellaren.ips.internal.obfuscated.ForkliftBleMeasurement> measurements;
   private final MeasurementType type;

   @Override
   public MeasurementType getType() {
      return this.type;
   }

   @Override
   public void write(JsonWriter jg) throws IOException {
      // Rejects a null writer, then makes a new adapter for the call; writeFields reads only from
      // the record, so none of the adapter's read slots are touched.
      Intrinsics.checkParameterIsNotNull(jg, "jg");
      (new ForkliftBleScanRecord.ForkliftBleScanRecordAdapter()).writeFields(jg, this);
   }

   public final long getTimeMillis1970() {
      return this.timeMillis1970;
   }

   public final double getTimeInSec() {
      return this.timeInSec;
   }

   public final List<com.sellaren.ips.internal.obfuscated.ForkliftBleMeasurement> getMeasurements() {
      return this.measurements;
   }

   /**
    * The list reference is stored as passed, with no copy, so changes a caller later makes to that
    * list show up in getMeasurements, equals and hashCode. An empty list is accepted; only null is
    * rejected.
    */
   public ForkliftBleScanRecord(long timeMillis1970, double timeInSec, List<com.sellaren.ips.internal.obfuscated.ForkliftBleMeasurement> measurements) {
      Intrinsics.checkParameterIsNotNull(measurements, "measurements");
      this.timeMillis1970 = timeMillis1970;
      this.timeInSec = timeInSec;
      this.measurements = measurements;
      this.type = defaultType;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ForkliftBleScanRecord) {
            ForkliftBleScanRecord that = (ForkliftBleScanRecord)other;
            // type is left out of the comparison because it is the same constant for every
            // instance. The list comparison uses List.equals, so two records match only if their
            // measurements are equal element by element in the same order.
            if (this.timeMillis1970 != that.timeMillis1970 || Double.compare(this.timeInSec, that.timeInSec) != 0 || !Intrinsics.areEqual(this.measurements, that.measurements)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   static {
      defaultType = MeasurementType.FORKLIFT_BLE;
   }

   @Override
   public int hashCode() {
      long bits = this.timeMillis1970;
      int result = (int)(bits ^ bits >>> 32) * 31;
      bits = Double.doubleToLongBits(this.timeInSec);
      result = (result + (int)(bits ^ bits >>> 32)) * 31;
      List<com.sellaren.ips.internal.obfuscated.ForkliftBleMeasurement> measurementsValue = this.measurements;
      // The list's hashCode combines each ForkliftBleMeasurement.hashCode in order, so reordering
      // the same readings changes the hash just as it changes equals.
      return result + (measurementsValue != null ? measurementsValue.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "ForkliftBleScanRecord(timeMillis1970=" + this.timeMillis1970 + ", timeInSec=" + this.timeInSec + ", measurements=" + this.measurements + ")";
   }

   public static final class ForkliftBleScanRecordAdapter extends JsonAdapter<ForkliftBleScanRecord> {
      private Long timeMillis1970;
      private Double timeInSec;
      private List<com.sellaren.ips.internal.obfuscated.ForkliftBleMeasurement> measurements;

      /**
       * measurements holds the list readList returned; as with the other slots, a missing value
       * throws a null-check error here rather than a MissingFieldException.
       */
      public final com.sellaren.ips.internal.obfuscated.ForkliftBleScanRecord build() {
         Long timeMillis1970 = this.timeMillis1970;
         Intrinsics.checkNotNull(timeMillis1970);
         long timeMillis1970Value = timeMillis1970;
         Double timeInSec = this.timeInSec;
         Intrinsics.checkNotNull(timeInSec);
         double timeInSecValue = timeInSec;
         List<com.sellaren.ips.internal.obfuscated.ForkliftBleMeasurement> measurementsValue = this.measurements;
         Intrinsics.checkNotNull(measurementsValue);
         return new com.sellaren.ips.internal.obfuscated.ForkliftBleScanRecord(timeMillis1970Value, timeInSecValue, measurementsValue);
      }

      @Override
      public void write(JsonWriter jg, JsonRecord obj) throws IOException {
         this.writeFields(jg, (com.sellaren.ips.internal.obfuscated.ForkliftBleScanRecord)obj);
      }

      public void writeFields(JsonWriter jg, com.sellaren.ips.internal.obfuscated.ForkliftBleScanRecord obj) throws IOException {
         Intrinsics.checkParameterIsNotNull(jg, "jg");
         Intrinsics.checkParameterIsNotNull(obj, "obj");
         jg.write("timeMillis1970", obj.getTimeMillis1970());
         jg.write("timeInSec", obj.getTimeInSec());
         (new ForkliftBleMeasurement.ForkliftBleMeasurementAdapter()).writeList(jg, obj.getMeasurements(), "measurements");
      }

      @Override
      public boolean readField(String namefield, JsonReader jp) throws JsonReadException, JsonFormatException, IOException {
         Intrinsics.checkParameterIsNotNull(namefield, "namefield");
         Intrinsics.checkParameterIsNotNull(jp, "jp");
         // The switch picks a case by the name's hash, and equals then confirms the exact name, so
         // another name with a colliding hash breaks out and returns false instead of overwriting
         // a slot.
         switch(namefield.hashCode()) {
         case -362243017:
            if (namefield.equals("measurements")) {
               // A new nested adapter reads the whole array, so the nested entries never share
               // slots with this adapter.
               this.measurements = (new ForkliftBleMeasurement.ForkliftBleMeasurementAdapter()).readList(jp);
               return true;
            }
            break;
         case 16145951:
            if (namefield.equals("timeInSec")) {
               this.timeInSec = jp.nextDouble();
               return true;
            }
            break;
         case 1492909300:
            if (namefield.equals("timeMillis1970")) {
               this.timeMillis1970 = jp.nextLong();
               return true;
            }
         }

         return false;
      }

      @Override
      public void validate() throws MissingFieldException {
         // Only presence is checked, in field order, stopping at the first gap; an empty
         // measurements list passes.
         if (this.timeMillis1970 == null) {
            throw new MissingFieldException("timeMillis1970 field is missing");
         } else {
            Long timeMillis1970Value = this.timeMillis1970;
            timeMillis1970Value.longValue();
            if (this.timeInSec == null) {
               throw new MissingFieldException("timeInSec field is missing");
            } else {
               Double value = this.timeInSec;
               value.doubleValue();
               if (this.measurements == null) {
                  throw new MissingFieldException("measurements field is missing");
               }
            }
         }
      }

      @Override
      public JsonAdapter<com.sellaren.ips.internal.obfuscated.ForkliftBleScanRecord> newAdapter() {
         // Fresh adapter with all three slots null, one per record.
         return new com.sellaren.ips.internal.obfuscated.ForkliftBleScanRecord.ForkliftBleScanRecordAdapter();
      }

      @Override
      public JsonRecord getRecord() {
         return this.build();
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
