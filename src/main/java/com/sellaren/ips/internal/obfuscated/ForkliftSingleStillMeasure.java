/*
 * Holds one stillMeasure sample with its absolute timestamp and relative time as an immutable
 * value with field-wise equality, and maps it to and from JSON through the nested adapter. The
 * adapter's readField fills one nullable slot per recognised name, validate rejects any slot still
 * empty, and build or getRecord unboxes the slots into a record. Unlike
 * ForkliftMotionChangeRecord, every field here is required, so input without timeMillis1970 or
 * stillMeasure is rejected rather than defaulted. The class carries no measurement type or write
 * method of its own.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ForkliftSingleStillMeasure implements JsonRecord {
   public static final ForkliftSingleStillMeasure.Companion Companion = new ForkliftSingleStillMeasure.Companion((DefaultConstructorMarker)null);
   private final long timeMillis1970;
   private final double relativeTimeInSec;
   private final double stillMeasure;

   public final long getTimeMillis1970() {
      return this.timeMillis1970;
   }

   public final double getRelativeTimeInSec() {
      return this.relativeTimeInSec;
   }

   public final double getStillMeasure() {
      return this.stillMeasure;
   }

   /**
    * Takes only primitives and keeps them as given; no range is enforced on stillMeasure.
    */
   public ForkliftSingleStillMeasure(long timeMillis1970, double relativeTimeInSec, double stillMeasure) {
      super();
      this.timeMillis1970 = timeMillis1970;
      this.relativeTimeInSec = relativeTimeInSec;
      this.stillMeasure = stillMeasure;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ForkliftSingleStillMeasure) {
            ForkliftSingleStillMeasure that = (ForkliftSingleStillMeasure)other;
            // Double.compare is used for both doubles, so NaN equals NaN and 0.0 differs from
            // -0.0, matching the doubleToLongBits hash.
            if (this.timeMillis1970 != that.timeMillis1970 || Double.compare(this.relativeTimeInSec, that.relativeTimeInSec) != 0 || Double.compare(this.stillMeasure, that.stillMeasure) != 0) {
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
      // Each value is folded by XOR of its high and low 32 bits, and each later field does result
      // * 31 + fold. For instance timeMillis1970 = 1 with both doubles 0.0 gives 1, then 31, then
      // 31 * 31 = 961.
      int result = (int)(bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.relativeTimeInSec);
      result = result * 31 + (int)(bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.stillMeasure);
      result = result * 31 + (int)(bits ^ bits >>> 32);
      return result;
   }

   @Override
   public String toString() {
      return "ForkliftSingleStillMeasure(timeMillis1970=" + this.timeMillis1970 + ", relativeTimeInSec=" + this.relativeTimeInSec + ", stillMeasure=" + this.stillMeasure + ")";
   }

   public static final class ForkliftSingleStillMeasureAdapter extends JsonAdapter {
      /**
       * Boxed so null marks a field readField has not seen; validate and build both depend on it.
       */
      private Long timeMillis1970;
      private Double relativeTimeInSec;
      private Double stillMeasure;

      /**
       * All three slots are required; a slot never set throws a null-check error, so validate
       * should run first to get the named MissingFieldException.
       */
      public final com.sellaren.ips.internal.obfuscated.ForkliftSingleStillMeasure build() {
         Long timeMillis1970 = this.timeMillis1970;
         Intrinsics.checkNotNull(timeMillis1970);
         long timeMillis1970Value = timeMillis1970;
         Double relativeTimeInSec = this.relativeTimeInSec;
         Intrinsics.checkNotNull(relativeTimeInSec);
         double relativeTimeInSecValue = relativeTimeInSec;
         Double stillMeasure = this.stillMeasure;
         Intrinsics.checkNotNull(stillMeasure);
         double stillMeasureValue = stillMeasure;
         return new com.sellaren.ips.internal.obfuscated.ForkliftSingleStillMeasure(timeMillis1970Value, relativeTimeInSecValue, stillMeasureValue);
      }

      @Override
      public void write(JsonWriter jg, JsonRecord obj) throws IOException {
         this.writeFields(jg, (com.sellaren.ips.internal.obfuscated.ForkliftSingleStillMeasure)obj);
      }

      /**
       * Writes the three names readField matches, so the adapter can read its own output back.
       */
      public void writeFields(JsonWriter jg, com.sellaren.ips.internal.obfuscated.ForkliftSingleStillMeasure obj) throws IOException {
         Intrinsics.checkParameterIsNotNull(jg, "jg");
         Intrinsics.checkParameterIsNotNull(obj, "obj");
         jg.write("timeMillis1970", obj.getTimeMillis1970());
         jg.write("relativeTimeInSec", obj.getRelativeTimeInSec());
         jg.write("stillMeasure", obj.getStillMeasure());
      }

      @Override
      public boolean readField(String namefield, JsonReader jp) throws IOException {
         Intrinsics.checkParameterIsNotNull(namefield, "namefield");
         Intrinsics.checkParameterIsNotNull(jp, "jp");
         // Cases are chosen by the name's hash and confirmed with equals, so only the exact names
         // set a slot; any other name, including timeInSec, returns false with no slot changed.
         switch(namefield.hashCode()) {
         case 500426931:
            if (namefield.equals("relativeTimeInSec")) {
               this.relativeTimeInSec = jp.nextDouble();
               return true;
            }
            break;
         case 428977814:
            if (namefield.equals("stillMeasure")) {
               this.stillMeasure = jp.nextDouble();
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
         // Checks run in the same order as build reads the slots and stop at the first empty one,
         // so only that field is named.
         if (this.timeMillis1970 == null) {
            throw new MissingFieldException("timeMillis1970 field is missing");
         } else {
            Long timeMillis1970Value = this.timeMillis1970;
            timeMillis1970Value.longValue();
            if (this.relativeTimeInSec == null) {
               throw new MissingFieldException("relativeTimeInSec field is missing");
            } else {
               Double value = this.relativeTimeInSec;
               value.doubleValue();
               if (this.stillMeasure == null) {
                  throw new MissingFieldException("stillMeasure field is missing");
               } else {
                  value = this.stillMeasure;
                  value.doubleValue();
               }
            }
         }
      }

      @Override
      public JsonAdapter<com.sellaren.ips.internal.obfuscated.ForkliftSingleStillMeasure> newAdapter() {
         // Fresh adapter with every slot null, for one record.
         return new com.sellaren.ips.internal.obfuscated.ForkliftSingleStillMeasure.ForkliftSingleStillMeasureAdapter();
      }

      @Override
      public JsonRecord getRecord() {
         // Delegates to build and throws on the same empty slots.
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
