/*
 * Holds a particle weight array together with a quality measure that the supplied MeasureComputer
 * computes once, in the constructor. The state predicates pass that cached measure back to the
 * computer. combine and multiplyWeights build new sets from element-wise products, so the measure
 * is recomputed for the new weights.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public class WeightedParticleSet implements ParticleWeights {

    /**
     * Stored as passed, without a copy, so writing to the array afterwards leaves measure
     * unchanged.
     */
    private final double[] weights;
    private final int count;
    private final int dimensions;
    private final MeasureComputer measureComputer;
    /**
     * Set in the constructor from weights, count and dimensions, after the fields it reads are
     * assigned.
     */
    private final double measure;

    public WeightedParticleSet(double[] weights, int count, int dimensions, MeasureComputer measureComputer) {
        Intrinsics.checkNotNullParameter(weights, "weights");
        Intrinsics.checkNotNullParameter(measureComputer, "measureComputer");
        this.weights = weights;
        this.count = count;
        this.dimensions = dimensions;
        this.measureComputer = measureComputer;
        measure = measureComputer.computeMeasure(getWeights(), getCount(), dimensions);
    }

    /**
     * Element-wise product of both weight arrays. The count, dimensions and the measure computer
     * come from this set.
     */
    @Override
    public ParticleWeights combine(ParticleWeights result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // zip stops at the shorter array, so a shorter argument yields fewer weights while count
        // stays the same.
        Iterable iterable = ArraysKt.zip(result.getWeights(), getWeights());
        Collection<Double> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Pair pair : (Iterable<Pair>) iterable) {
            collection.add(((Number) pair.getFirst()).doubleValue() * ((Number) pair.getSecond()).doubleValue());
        }
        double[] newWeights = CollectionsKt.toDoubleArray(collection);
        return new WeightedParticleSet(newWeights, getCount(), dimensions, measureComputer);
    }

    @Override
    public ParticleWeights multiplyWeights(double[] inputWeights) {
        Intrinsics.checkNotNullParameter(inputWeights, "inputWeights");
        Iterable iterable = ArraysKt.zip(inputWeights, getWeights());
        Collection<Double> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Pair pair : (Iterable<Pair>) iterable) {
            collection.add(((Number) pair.getFirst()).doubleValue() * ((Number) pair.getSecond()).doubleValue());
        }
        double[] newWeights = CollectionsKt.toDoubleArray(collection);
        return new WeightedParticleSet(newWeights, getCount(), dimensions, measureComputer);
    }

    @Override
    public double[] getWeights() {
        return weights;
    }

    @Override
    public double getMeasure() {
        return measure;
    }

    /**
     * Each predicate reuses the cached measure, so none of them recomputes it.
     */
    @Override
    public boolean isCollapsed() {
        return measureComputer.isCollapsed(getMeasure());
    }

    @Override
    public boolean isSpread() {
        return measureComputer.isSpread(getMeasure());
    }

    @Override
    public boolean isStable() {
        return measureComputer.isStable(getMeasure());
    }

    @Override
    public boolean isDegenerate() {
        return measureComputer.isDegenerate(getMeasure());
    }

    @Override
    public boolean isConverged() {
        return measureComputer.isConverged(getMeasure());
    }

    @Override
    public int getCount() {
        return count;
    }
}
