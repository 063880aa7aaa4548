/*
 * Carries one still-detection result: a time in seconds, a stillMeasure value and an X, Y, Z
 * stillAccVector, tagged FORKLIFT_STILL_DETECTION. Unlike the other forklift records here it has
 * no timeMillis1970 field, so its JSON holds only the five numbers. The record is immutable with
 * field-wise equality and hashing. The nested adapter writes those five fields, and on input fills
 * one nullable slot per name in readField, after which validate requires all five before build or
 * getRecord unboxes them into a record.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ForkliftStillDetectionRecord implements JsonRecord, TypedMeasurement {
   public static final ForkliftStillDetectionRecord.Companion Companion = new ForkliftStillDetectionRecord.Companion((DefaultConstructorMarker)null);
   private final double timeInSec;
   private final double stillMeasure;
   private final double stillAccVectorX;
   private final double stillAccVectorY;
   private final double stillAccVectorZ;
   /**
    * Fixed by the constructor for every instance and not part of equals or hashCode.
    */
   private final MeasurementType type;

   @Override
   public MeasurementType getType() {
      return this.type;
   }

   @Override
   public void write(JsonWriter jg) throws IOException {
      // Rejects a null writer, then lets a fresh adapter write the five fields; type is not
      // written.
      Intrinsics.checkParameterIsNotNull(jg, "jg");
      (new ForkliftStillDetectionRecord.ForkliftStillDetectionRecordAdapter()).writeFields(jg, this);
   }

   public final double getTimeInSec() {
      return this.timeInSec;
   }

   public final double getStillMeasure() {
      return this.stillMeasure;
   }

   public final double getStillAccVectorX() {
      return this.stillAccVectorX;
   }

   public final double getStillAccVectorY() {
      return this.stillAccVectorY;
   }

   public final double getStillAccVectorZ() {
      return this.stillAccVectorZ;
   }

   /**
    * All five values are primitives stored as given, with no range or finiteness check.
    */
   public ForkliftStillDetectionRecord(double timeInSec, double stillMeasure, double stillAccVectorX, double stillAccVectorY, double stillAccVectorZ) {
      super();
      this.timeInSec = timeInSec;
      this.stillMeasure = stillMeasure;
      this.stillAccVectorX = stillAccVectorX;
      this.stillAccVectorY = stillAccVectorY;
      this.stillAccVectorZ = stillAccVectorZ;
      this.type = MeasurementType.FORKLIFT_STILL_DETECTION;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ForkliftStillDetectionRecord) {
            ForkliftStillDetectionRecord that = (ForkliftStillDetectionRecord)other;
            // Double.compare on every field means NaN equals NaN and 0.0 differs from -0.0, which
            // agrees with the bit-based hash below.
            if (Double.compare(this.timeInSec, that.timeInSec) != 0 || Double.compare(this.stillMeasure, that.stillMeasure) != 0 || Double.compare(this.stillAccVectorX, that.stillAccVectorX) != 0 || Double.compare(this.stillAccVectorY, that.stillAccVectorY) != 0 || Double.compare(this.stillAccVectorZ, that.stillAccVectorZ) != 0) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Each double's 64 bits fold to an int by XOR of the low and high halves, and each step is
      // result = 31 * previous + fold. For example all five fields at 0.0 hash to 0. With
      // timeInSec = -0.0 and the rest 0.0, the first fold is Integer.MIN_VALUE, and multiplying
      // that by the odd factor 31 four times wraps back to Integer.MIN_VALUE, which is the result.
      long bits = Double.doubleToLongBits(this.timeInSec);
      int low = (int)bits;
      byte multiplier = 31;
      int scaled = multiplier * (low ^ (int)(bits >>> 32));
      bits = Double.doubleToLongBits(this.stillMeasure);
      low = (int)bits;
      int result = scaled + (low ^ (int)(bits >>> 32));
      scaled = multiplier * result;
      bits = Double.doubleToLongBits(this.stillAccVectorX);
      low = (int)bits;
      result = scaled + (low ^ (int)(bits >>> 32));
      scaled = multiplier * result;
      bits = Double.doubleToLongBits(this.stillAccVectorY);
      low = (int)bits;
      result = scaled + (low ^ (int)(bits >>> 32));
      scaled = multiplier * result;
      bits = Double.doubleToLongBits(this.stillAccVectorZ);
      low = (int)bits;
      result = scaled + (low ^ (int)(bits >>> 32));
      return result;
   }

   @Override
   public String toString() {
      return "ForkliftStillDetectionRecord(timeInSec=" + this.timeInSec + ", stillMeasure=" + this.stillMeasure + ", stillAccVectorX=" + this.stillAccVectorX + ", stillAccVectorY=" + this.stillAccVectorY + ", stillAccVectorZ=" + this.stillAccVectorZ + ")";
   }

   public static final class ForkliftStillDetectionRecordAdapter extends JsonAdapter<ForkliftStillDetectionRecord> {
      /**
       * Boxed so null means the name has not been read; validate and build test for that.
       */
      private Double timeInSec;
      private Double stillMeasure;
      private Double stillAccVectorX;
      private Double stillAccVectorY;
      private Double stillAccVectorZ;

      /**
       * All five slots are required; a slot readField never set throws a null-check error here,
       * while validate reports the same gap as a named MissingFieldException.
       */
      public final com.sellaren.ips.internal.obfuscated.ForkliftStillDetectionRecord build() {
         Double timeInSec = this.timeInSec;
         Intrinsics.checkNotNull(timeInSec);
         double timeInSecValue = timeInSec;
         Double stillMeasure = this.stillMeasure;
         Intrinsics.checkNotNull(stillMeasure);
         double stillMeasureValue = stillMeasure;
         Double stillAccVectorX = this.stillAccVectorX;
         Intrinsics.checkNotNull(stillAccVectorX);
         double stillAccVectorXValue = stillAccVectorX;
         Double stillAccVectorY = this.stillAccVectorY;
         Intrinsics.checkNotNull(stillAccVectorY);
         double stillAccVectorYValue = stillAccVectorY;
         Double stillAccVectorZ = this.stillAccVectorZ;
         Intrinsics.checkNotNull(stillAccVectorZ);
         double stillAccVectorZValue = stillAccVectorZ;
         return new com.sellaren.ips.internal.obfuscated.ForkliftStillDetectionRecord(timeInSecValue, stillMeasureValue, stillAccVectorXValue, stillAccVectorYValue, stillAccVectorZValue);
      }

      @Override
      public void write(JsonWriter jg, JsonRecord obj) throws IOException {
         this.writeFields(jg, (com.sellaren.ips.internal.obfuscated.ForkliftStillDetectionRecord)obj);
      }

      /**
       * Field names match readField's; no millisecond timestamp is written, since the record has
       * none.
       */
      public void writeFields(JsonWriter jg, com.sellaren.ips.internal.obfuscated.ForkliftStillDetectionRecord obj) throws IOException {
         Intrinsics.checkParameterIsNotNull(jg, "jg");
         Intrinsics.checkParameterIsNotNull(obj, "obj");
         jg.write("timeInSec", obj.getTimeInSec());
         jg.write("stillMeasure", obj.getStillMeasure());
         jg.write("stillAccVectorX", obj.getStillAccVectorX());
         jg.write("stillAccVectorY", obj.getStillAccVectorY());
         jg.write("stillAccVectorZ", obj.getStillAccVectorZ());
      }

      @Override
      public boolean readField(String namefield, JsonReader jp) throws IOException {
         Intrinsics.checkParameterIsNotNull(namefield, "namefield");
         Intrinsics.checkParameterIsNotNull(jp, "jp");
         // Cases are picked by the name's hash and confirmed with equals. A name that shares a
         // hash but differs returns false at once, as does any unknown name, leaving all slots
         // unchanged. A repeated name overwrites its slot.
         switch(namefield.hashCode()) {
         case -1715024004:
            if (namefield.equals("stillAccVectorX")) {
               this.stillAccVectorX = jp.nextDouble();
               return true;
            }

            return false;
         case -1715024003:
            if (namefield.equals("stillAccVectorY")) {
               this.stillAccVectorY = jp.nextDouble();
               return true;
            }

            return false;
         case -1715024002:
            if (namefield.equals("stillAccVectorZ")) {
               this.stillAccVectorZ = jp.nextDouble();
               return true;
            }

            return false;
         case 428977814:
            if (namefield.equals("stillMeasure")) {
               this.stillMeasure = jp.nextDouble();
               return true;
            }

            return false;
         case 16145951:
            if (namefield.equals("timeInSec")) {
               this.timeInSec = jp.nextDouble();
               return true;
            }

            return false;
         default:
            return false;
         }
      }

      @Override
      public void validate() throws MissingFieldException {
         // Checks run in field order and stop at the first empty slot, so only that field is named
         // in the exception.
         if (this.timeInSec == null) {
            throw new MissingFieldException("timeInSec field is missing");
         } else {
            Double timeInSecValue = this.timeInSec;
            timeInSecValue.doubleValue();
            if (this.stillMeasure == null) {
               throw new MissingFieldException("stillMeasure field is missing");
            } else {
               Double value = this.stillMeasure;
               value.doubleValue();
               if (this.stillAccVectorX == null) {
                  throw new MissingFieldException("stillAccVectorX field is missing");
               } else {
                  value = this.stillAccVectorX;
                  value.doubleValue();
                  if (this.stillAccVectorY == null) {
                     throw new MissingFieldException("stillAccVectorY field is missing");
                  } else {
                     value = this.stillAccVectorY;
                     value.doubleValue();
                     if (this.stillAccVectorZ == null) {
                        throw new MissingFieldException("stillAccVectorZ field is missing");
                     } else {
                        value = this.stillAccVectorZ;
                        value.doubleValue();
                     }
                  }
               }
            }
         }
      }

      @Override
      public JsonAdapter<com.sellaren.ips.internal.obfuscated.ForkliftStillDetectionRecord> newAdapter() {
         // Fresh adapter with all five slots null, one per record.
         return new com.sellaren.ips.internal.obfuscated.ForkliftStillDetectionRecord.ForkliftStillDetectionRecordAdapter();
      }

      @Override
      public JsonRecord getRecord() {
         // Delegates to build, so it throws on the same empty slots validate reports.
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
