/*
 * Records a motion change over one interval: a timestamp, a relative time, the interval length,
 * velocity change along X, Y and Z, a stillMeasure value and a heading change in radians, tagged
 * FORKLIFT_MOTION_CHANGE. The record is immutable with field-wise equality and hashing, and its
 * JSON form comes from the nested adapter. Unlike the other adapters, this one treats
 * timeMillis1970 and stillMeasure as optional: validate skips them and build substitutes a
 * default, while the other six fields must be present. readField also accepts timeInSec as a
 * second name for relativeTimeInSec, so input using either name builds the same record.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ForkliftMotionChangeRecord implements JsonRecord, TypedMeasurement {
   public static final ForkliftMotionChangeRecord.Companion Companion = new ForkliftMotionChangeRecord.Companion((DefaultConstructorMarker)null);
   private final long timeMillis1970;
   private final double relativeTimeInSec;
   private final double timeIntervalInSec;
   private final double velocityChangeX;
   private final double velocityChangeY;
   private final double velocityChangeZ;
   private final double stillMeasure;
   private final double headingChangeInRad;
   /**
    * Set only by the constructor, so it is fixed for every instance; equals and hashCode ignore
    * it.
    */
   private final MeasurementType type;

   @Override
   public MeasurementType getType() {
      return this.type;
   }

   @Override
   public void write(JsonWriter jg) throws IOException {
      // Rejects a null writer before delegating; a fresh adapter writes all eight fields,
      // including any default timestamp or stillMeasure that build substituted.
      Intrinsics.checkParameterIsNotNull(jg, "jg");
      (new ForkliftMotionChangeRecord.ForkliftMotionChangeRecordAdapter()).writeFields(jg, this);
   }

   public final long getTimeMillis1970() {
      return this.timeMillis1970;
   }

   public final double getRelativeTimeInSec() {
      return this.relativeTimeInSec;
   }

   public final double getTimeIntervalInSec() {
      return this.timeIntervalInSec;
   }

   public final double getVelocityChangeX() {
      return this.velocityChangeX;
   }

   public final double getVelocityChangeY() {
      return this.velocityChangeY;
   }

   public final double getVelocityChangeZ() {
      return this.velocityChangeZ;
   }

   public final double getStillMeasure() {
      return this.stillMeasure;
   }

   public final double getHeadingChangeInRad() {
      return this.headingChangeInRad;
   }

   /**
    * All parameters are primitives, so there is nothing to null-check; values are stored as given,
    * so a negative interval or a NaN component is kept.
    */
   public ForkliftMotionChangeRecord(long timeMillis1970, double relativeTimeInSec, double timeIntervalInSec, double velocityChangeX, double velocityChangeY, double velocityChangeZ, double stillMeasure, double headingChangeInRad) {
      super();
      this.timeMillis1970 = timeMillis1970;
      this.relativeTimeInSec = relativeTimeInSec;
      this.timeIntervalInSec = timeIntervalInSec;
      this.velocityChangeX = velocityChangeX;
      this.velocityChangeY = velocityChangeY;
      this.velocityChangeZ = velocityChangeZ;
      this.stillMeasure = stillMeasure;
      this.headingChangeInRad = headingChangeInRad;
      this.type = MeasurementType.FORKLIFT_MOTION_CHANGE;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ForkliftMotionChangeRecord) {
            ForkliftMotionChangeRecord that = (ForkliftMotionChangeRecord)other;
            // All eight numeric fields take part; doubles go through Double.compare, so NaN
            // matches NaN and 0.0 differs from -0.0, in line with the bit-based hash.
            if (this.timeMillis1970 != that.timeMillis1970 || Double.compare(this.relativeTimeInSec, that.relativeTimeInSec) != 0 || Double.compare(this.timeIntervalInSec, that.timeIntervalInSec) != 0 || Double.compare(this.velocityChangeX, that.velocityChangeX) != 0 || Double.compare(this.velocityChangeY, that.velocityChangeY) != 0 || Double.compare(this.velocityChangeZ, that.velocityChangeZ) != 0 || Double.compare(this.stillMeasure, that.stillMeasure) != 0 || Double.compare(this.headingChangeInRad, that.headingChangeInRad) != 0) {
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
      long bits = this.timeMillis1970;
      // The first field seeds the result without a multiply, and each later field does result * 31
      // + fold, where fold XORs the high and low 32 bits. For example a relativeTimeInSec of 0.0
      // folds to 0 and adds nothing beyond the multiply, while -0.0 folds to Integer.MIN_VALUE.
      int result = (int)(bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.relativeTimeInSec);
      result = result * 31 + (int)(bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.timeIntervalInSec);
      result = result * 31 + (int)(bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.velocityChangeX);
      result = result * 31 + (int)(bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.velocityChangeY);
      result = result * 31 + (int)(bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.velocityChangeZ);
      result = result * 31 + (int)(bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.stillMeasure);
      result = result * 31 + (int)(bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.headingChangeInRad);
      result = result * 31 + (int)(bits ^ bits >>> 32);
      return result;
   }

   @Override
   public String toString() {
      return "ForkliftMotionChangeRecord(timeMillis1970=" + this.timeMillis1970 + ", relativeTimeInSec=" + this.relativeTimeInSec + ", timeIntervalInSec=" + this.timeIntervalInSec + ", velocityChangeX=" + this.velocityChangeX + ", velocityChangeY=" + this.velocityChangeY + ", velocityChangeZ=" + this.velocityChangeZ + ", stillMeasure=" + this.stillMeasure + ", headingChangeInRad=" + this.headingChangeInRad + ")";
   }

   public static final class ForkliftMotionChangeRecordAdapter extends JsonAdapter<ForkliftMotionChangeRecord> {
      /**
       * Boxed so null can mean not yet read; validate and build use that to tell present fields
       * from absent ones.
       */
      private Long timeMillis1970;
      private Double relativeTimeInSec;
      private Double timeIntervalInSec;
      private Double velocityChangeX;
      private Double velocityChangeY;
      private Double velocityChangeZ;
      private Double stillMeasure;
      private Double headingChangeInRad;

      /**
       * Six slots must be filled and throw a null-check error otherwise; timeMillis1970 and
       * stillMeasure fall back as the comment below says, which matches validate skipping them.
       */
      public final com.sellaren.ips.internal.obfuscated.ForkliftMotionChangeRecord build() {
         // timeMillis1970 and stillMeasure may be absent; -1 stands in for them
         Long timeMillis1970 = this.timeMillis1970;
         // A -1 read from JSON and an absent field give the same record, so the two cannot be told
         // apart afterwards.
         long timeMillis1970Value = timeMillis1970 != null ? timeMillis1970.longValue() : -1L;
         Double relativeTimeInSec = this.relativeTimeInSec;
         Intrinsics.checkNotNull(relativeTimeInSec);
         double relativeTimeInSecValue = relativeTimeInSec;
         Double timeIntervalInSec = this.timeIntervalInSec;
         Intrinsics.checkNotNull(timeIntervalInSec);
         double timeIntervalInSecValue = timeIntervalInSec;
         Double velocityChangeX = this.velocityChangeX;
         Intrinsics.checkNotNull(velocityChangeX);
         double velocityChangeXValue = velocityChangeX;
         Double velocityChangeY = this.velocityChangeY;
         Intrinsics.checkNotNull(velocityChangeY);
         double velocityChangeYValue = velocityChangeY;
         Double velocityChangeZ = this.velocityChangeZ;
         Intrinsics.checkNotNull(velocityChangeZ);
         double velocityChangeZValue = velocityChangeZ;
         Double stillMeasure = this.stillMeasure;
         double stillMeasureValue = stillMeasure != null ? stillMeasure.doubleValue() : -1.0D;
         Double headingChangeInRad = this.headingChangeInRad;
         Intrinsics.checkNotNull(headingChangeInRad);
         double headingChangeInRadValue = headingChangeInRad;
         return new com.sellaren.ips.internal.obfuscated.ForkliftMotionChangeRecord(timeMillis1970Value, relativeTimeInSecValue, timeIntervalInSecValue, velocityChangeXValue, velocityChangeYValue, velocityChangeZValue, stillMeasureValue, headingChangeInRadValue);
      }

      @Override
      public void write(JsonWriter jg, JsonRecord obj) throws IOException {
         this.writeFields(jg, (com.sellaren.ips.internal.obfuscated.ForkliftMotionChangeRecord)obj);
      }

      public void writeFields(JsonWriter jg, com.sellaren.ips.internal.obfuscated.ForkliftMotionChangeRecord obj) throws IOException {
         Intrinsics.checkParameterIsNotNull(jg, "jg");
         Intrinsics.checkParameterIsNotNull(obj, "obj");
         // Every field is written, including the timeMillis1970 and stillMeasure defaults, so a
         // record built from input that lacked them gains explicit -1 values on output; reading
         // that output back yields the same record.
         jg.write("timeMillis1970", obj.getTimeMillis1970());
         jg.write("relativeTimeInSec", obj.getRelativeTimeInSec());
         jg.write("timeIntervalInSec", obj.getTimeIntervalInSec());
         jg.write("velocityChangeX", obj.getVelocityChangeX());
         jg.write("velocityChangeY", obj.getVelocityChangeY());
         jg.write("velocityChangeZ", obj.getVelocityChangeZ());
         jg.write("stillMeasure", obj.getStillMeasure());
         jg.write("headingChangeInRad", obj.getHeadingChangeInRad());
      }

      @Override
      public boolean readField(String namefield, JsonReader jp) throws IOException {
         Intrinsics.checkParameterIsNotNull(namefield, "namefield");
         Intrinsics.checkParameterIsNotNull(jp, "jp");
         // Each name sets exactly one slot; since both timeInSec and relativeTimeInSec store into
         // relativeTimeInSec, when an object carries both, whichever comes later in the input
         // wins. Unknown names return false with no slot changed.
         switch(namefield) {
         case "velocityChangeZ":
            this.velocityChangeZ = jp.nextDouble();
            return true;
         case "velocityChangeX":
            this.velocityChangeX = jp.nextDouble();
            return true;
         case "velocityChangeY":
            this.velocityChangeY = jp.nextDouble();
            return true;
         case "relativeTimeInSec":
            this.relativeTimeInSec = jp.nextDouble();
            return true;
         case "stillMeasure":
            this.stillMeasure = jp.nextDouble();
            return true;
         case "headingChangeInRad":
            this.headingChangeInRad = jp.nextDouble();
            return true;
         case "timeIntervalInSec":
            this.timeIntervalInSec = jp.nextDouble();
            return true;
         case "timeInSec":
            // "timeInSec" is also read as relativeTimeInSec
            this.relativeTimeInSec = jp.nextDouble();
            return true;
         case "timeMillis1970":
            this.timeMillis1970 = jp.nextLong();
            return true;
         default:
            return false;
         }
      }

      @Override
      public void validate() throws MissingFieldException {
         // timeMillis1970 and stillMeasure are not checked because build supplies defaults for
         // them; the other six are checked in order and only the first missing one is reported.
         if (this.relativeTimeInSec == null) {
            throw new MissingFieldException("relativeTimeInSec field is missing");
         } else {
            Double relativeTimeInSecValue = this.relativeTimeInSec;
            relativeTimeInSecValue.doubleValue();
            if (this.timeIntervalInSec == null) {
               throw new MissingFieldException("timeIntervalInSec field is missing");
            } else {
               Double value = this.timeIntervalInSec;
               value.doubleValue();
               if (this.velocityChangeX == null) {
                  throw new MissingFieldException("velocityChangeX field is missing");
               } else {
                  value = this.velocityChangeX;
                  value.doubleValue();
                  if (this.velocityChangeY == null) {
                     throw new MissingFieldException("velocityChangeY field is missing");
                  } else {
                     value = this.velocityChangeY;
                     value.doubleValue();
                     if (this.velocityChangeZ == null) {
                        throw new MissingFieldException("velocityChangeZ field is missing");
                     } else {
                        value = this.velocityChangeZ;
                        value.doubleValue();
                        if (this.headingChangeInRad == null) {
                           throw new MissingFieldException("headingChangeInRad field is missing");
                        } else {
                           value = this.headingChangeInRad;
                           value.doubleValue();
                        }
                     }
                  }
               }
            }
         }
      }

      @Override
      public JsonAdapter<com.sellaren.ips.internal.obfuscated.ForkliftMotionChangeRecord> newAdapter() {
         // Returns a fresh adapter with every slot null; reusing one adapter for two objects would
         // carry optional fields from the first into the second when the second omits them.
         return new com.sellaren.ips.internal.obfuscated.ForkliftMotionChangeRecord.ForkliftMotionChangeRecordAdapter();
      }

      @Override
      public JsonRecord getRecord() {
         // Delegates to build, so the defaults for the two optional fields apply here too.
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
