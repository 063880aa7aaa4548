/*
 * Keeps one reading of a radio, identified by radioId, with its rssi and two timestamps as an
 * immutable value, and moves it to and from JSON through the nested adapter. Writing goes straight
 * from the getters into writeFields. Reading is stateful: readField is given one field name at a
 * time and parks the parsed value in a nullable slot on the adapter. validate rejects any slot
 * still empty, and build or getRecord unboxes the slots into a new record, so one adapter instance
 * serves one record and validate should run before build.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ForkliftBleMeasurement implements JsonRecord {
   public static final ForkliftBleMeasurement.Companion Companion = new ForkliftBleMeasurement.Companion((DefaultConstructorMarker)null);
   private final long timeMillis1970;
   private final double timeInSec;
   private final String radioId;
   private final double rssi;

   public ForkliftBleMeasurement(long timeMillis1970, double timeInSec, String radioId, double rssi) {
      // radioId is the only reference field, so it is the only one checked; a null throws at once,
      // while the three numbers are taken as they are, including NaN or negative values.
      Intrinsics.checkParameterIsNotNull(radioId, "radioId");
      this.timeMillis1970 = timeMillis1970;
      this.timeInSec = timeInSec;
      this.radioId = radioId;
      this.rssi = rssi;
   }

   public final long getTimeMillis1970() {
      return this.timeMillis1970;
   }

   public final double getTimeInSec() {
      return this.timeInSec;
   }

   public final String getRadioId() {
      return this.radioId;
   }

   public final double getRssi() {
      return this.rssi;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ForkliftBleMeasurement) {
            ForkliftBleMeasurement that = (ForkliftBleMeasurement)other;
            // Doubles are compared with Double.compare rather than ==, so two NaN rssi values
            // count as equal and 0.0 and -0.0 do not, which keeps equals in step with the
            // doubleToLongBits hashing below.
            if (this.timeMillis1970 != that.timeMillis1970 || Double.compare(this.timeInSec, that.timeInSec) != 0 || !Intrinsics.areEqual(this.radioId, that.radioId) || Double.compare(this.rssi, that.rssi) != 0) {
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
      // Each 64-bit value is folded into an int by XOR of its high and low halves; for example
      // timeMillis1970 = 4294967297 (high half 1, low half 1) folds to 0. The running result is
      // then multiplied by 31 before the next field is added.
      int result = (int)(bits ^ bits >>> 32) * 31;
      bits = Double.doubleToLongBits(this.timeInSec);
      int partial = (result + (int)(bits ^ bits >>> 32)) * 31;
      String radioIdValue = this.radioId;
      result = (partial + (radioIdValue != null ? radioIdValue.hashCode() : 0)) * 31;
      bits = Double.doubleToLongBits(this.rssi);
      result += (int)(bits ^ bits >>> 32);
      return result;
   }

   @Override
   public String toString() {
      return "ForkliftBleMeasurement(timeMillis1970=" + this.timeMillis1970 + ", timeInSec=" + this.timeInSec + ", radioId=" + this.radioId + ", rssi=" + this.rssi + ")";
   }

   public static final class ForkliftBleMeasurementAdapter extends JsonAdapter {
      /**
       * Boxed so that null can mean the field has not been read yet; validate and build rely on
       * that to spot missing fields.
       */
      private Long timeMillis1970;
      private Double timeInSec;
      private String radioId;
      private Double rssi;

      /**
       * Each slot is unboxed after a null check, so a field that readField never saw makes build
       * throw a generic null-check error; running validate first gives a MissingFieldException
       * naming the field instead.
       */
      public final com.sellaren.ips.internal.obfuscated.ForkliftBleMeasurement build() {
         Long timeMillis1970 = this.timeMillis1970;
         Intrinsics.checkNotNull(timeMillis1970);
         long timeMillis1970Value = timeMillis1970;
         Double timeInSec = this.timeInSec;
         Intrinsics.checkNotNull(timeInSec);
         double timeInSecValue = timeInSec;
         String radioIdValue = this.radioId;
         Intrinsics.checkNotNull((Object)radioIdValue);
         Double rssi = this.rssi;
         Intrinsics.checkNotNull(rssi);
         double rssiValue = rssi;
         return new com.sellaren.ips.internal.obfuscated.ForkliftBleMeasurement(timeMillis1970Value, timeInSecValue, radioIdValue, rssiValue);
      }

      @Override
      public void write(JsonWriter jg, JsonRecord obj) throws IOException {
         this.writeFields(jg, (com.sellaren.ips.internal.obfuscated.ForkliftBleMeasurement)obj);
      }

      public void writeFields(JsonWriter jg, com.sellaren.ips.internal.obfuscated.ForkliftBleMeasurement obj) throws IOException {
         Intrinsics.checkParameterIsNotNull(jg, "jg");
         Intrinsics.checkParameterIsNotNull(obj, "obj");
         // The names written here are the same strings readField matches, which is what lets this
         // adapter read its own output back.
         jg.write("timeMillis1970", obj.getTimeMillis1970());
         jg.write("timeInSec", obj.getTimeInSec());
         jg.write("radioId", obj.getRadioId());
         jg.write("rssi", obj.getRssi());
      }

      @Override
      public boolean readField(String namefield, JsonReader jp) throws IOException {
         Intrinsics.checkParameterIsNotNull(namefield, "namefield");
         Intrinsics.checkParameterIsNotNull(jp, "jp");
         // Unknown names return false and leave every slot untouched, leaving the value to the
         // caller; a name seen twice overwrites the earlier value, so the last occurrence wins.
         switch(namefield) {
         case "rssi":
            this.rssi = jp.nextDouble();
            return true;
         case "timeInSec":
            this.timeInSec = jp.nextDouble();
            return true;
         case "radioId":
            this.radioId = jp.nextString();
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
         // Checks run in a fixed order and stop at the first empty slot, so only one missing field
         // is reported even when several are absent.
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
               if (this.radioId == null) {
                  throw new MissingFieldException("radioId field is missing");
               } else if (this.rssi == null) {
                  throw new MissingFieldException("rssi field is missing");
               } else {
                  value = this.rssi;
                  value.doubleValue();
               }
            }
         }
      }

      @Override
      public JsonAdapter<com.sellaren.ips.internal.obfuscated.ForkliftBleMeasurement> newAdapter() {
         // Returns a fresh adapter with all slots null, since slots filled for one record would
         // otherwise carry into the next.
         return new com.sellaren.ips.internal.obfuscated.ForkliftBleMeasurement.ForkliftBleMeasurementAdapter();
      }

      @Override
      public JsonRecord getRecord() {
         // Delegates to build, so it throws on the same empty slots that validate reports.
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
