/*
 * Holds location samples paired by index with weights, and lazily derives the total weight and the
 * weights scaled to sum to one. Each derived value is computed on first use and then cached. The
 * normalized weights read the cached total. Equality and hashing use only the samples and weights
 * lists.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.Lazy;
import kotlin.LazyKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class LocationSamples {
   public static final LocationSamples.Companion Companion = new LocationSamples.Companion(null);
   private final List<SLLocationSample> samples;
   private final List<Double> weights;
   /**
    * Summed on the first getTotalWeight call and cached after that.
    */
   private final Lazy totalWeight;
   private final Lazy normalizedWeights;

   public LocationSamples(List<? extends SLLocationSample> samples, List<Double> weights) {
      Intrinsics.checkParameterIsNotNull(samples, "samples");
      Intrinsics.checkParameterIsNotNull(weights, "weights");
      this.samples = (List<SLLocationSample>) samples;
      this.weights = weights;
      // Each sample needs exactly one weight. For example, 3 samples with 2 weights throw.
      if (samples.size() != weights.size()) {
         throw new IllegalArgumentException("Size error!");
      }
      // The lazy values are created only after the size check, so rejected input builds neither of
      // them.
      this.totalWeight = LazyKt.lazy(new TotalWeightProvider());
      this.normalizedWeights = LazyKt.lazy(new NormalizedWeightsProvider());
   }

   public final double getTotalWeight() {
      return ((Number) this.totalWeight.getValue()).doubleValue();
   }

   public final List<Double> getWeights() {
      return this.weights;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof LocationSamples) {
            LocationSamples that = (LocationSamples) other;
            if (Intrinsics.areEqual(this.samples, that.samples) && Intrinsics.areEqual(this.weights, that.weights)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      List<SLLocationSample> samples = this.samples;
      // Combines the two list hashes with the usual multiplier of 31, using the same fields as
      // equals.
      int result = (samples != null ? samples.hashCode() : 0) * 31;
      List<Double> weights = this.weights;
      return result + (weights != null ? weights.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "LocationSamples(samples=" + this.samples + ", weights=" + this.weights + ")";
   }

   private final class TotalWeightProvider extends Lambda implements Function0 {
      TotalWeightProvider() {
         super(0);
      }

      @Override
      public Object invoke() {
         // Sums all weights; an empty list gives 0.0.
         return CollectionsKt.sumOfDouble(LocationSamples.this.getWeights());
      }
   }

   // Each weight divided by the total weight
   private final class NormalizedWeightsProvider extends Lambda implements Function0 {
      NormalizedWeightsProvider() {
         super(0);
      }

      @Override
      public Object invoke() {
         Iterable weights = LocationSamples.this.getWeights();
         // Presized to the number of weights.
         ArrayList<Double> normalized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(weights, 10));
         for (Number weight : (Iterable<Number>) weights) {
            // Example: weights [1, 3] give a total of 4 and normalized weights [0.25, 0.75]. A
            // total of zero gives NaN or infinite values, because double division does not throw.
            normalized.add(weight.doubleValue() / LocationSamples.this.getTotalWeight());
         }
         return normalized;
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
