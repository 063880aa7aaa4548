/*
 * Supplies heading and position priors for particle reinitialisation while a reinit window is
 * open. isReinitWindow decides this from the reinit time held in the HeadingFilter and from the
 * settings. Inside the window, priorFor returns a Gaussian built from the filter's spread, and
 * weightsFor returns position weights that fall off with distance from the filter's location
 * estimate. Outside the window, or with no HeadingFilter, priorFor gives a NoPrior and weightsFor
 * gives weights of 1.0.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class ReinitPriorWrapper implements ReinitPrior {

    public static final Companion Companion = new Companion(null);
    private static final String TAG;

    /**
     * May be null, in which case every method behaves as if outside the window.
     */
    private final HeadingFilter reinitInfo;
    private final CoordinateConverter coordinateConverter;
    private final ReinitSettings settings;

    static {
        TAG = "ReinitPriorWrapperImpl";
    }

    public ReinitPriorWrapper(HeadingFilter reinitInfo, CoordinateConverter coordinateConverter, ReinitSettings settings) {
        Intrinsics.checkNotNullParameter(coordinateConverter, "coordinateConverter");
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.reinitInfo = reinitInfo;
        this.coordinateConverter = coordinateConverter;
        this.settings = settings;
    }

    @Override
    public Prior priorFor(double time) {
        if (isReinitWindow(time)) {
            HeadingFilter info = reinitInfo;
            if (info != null && info.getSpread() != null) {
                // The spread's deviation is multiplied by the configured variance scale before the
                // Gaussian is built.
                return new GaussianPrior(reinitInfo.getSpread().getMean(), reinitInfo.getSpread().getDeviation() * settings.getReinitVarianceScale());
            }
        }
        return new NoPrior();
    }

    @Override
    public double[] weightsFor(double time, List<? extends NetPos> grid) {
        Intrinsics.checkNotNullParameter(grid, "grid");
        if (isReinitWindow(time)) {
            HeadingFilter info = reinitInfo;
            if (info != null) {
                return Companion.computeWeights(grid, info.getLocation(), coordinateConverter, settings.getMinRadius(), settings.getRadiusScale(), settings.getMinWeight());
            }
        }
        return Companion.uniformWeights(grid.size());
    }

    /**
     * True only with a non-null filter, reinit enabled in the settings, and less than the window
     * length elapsed since the filter's reinit time.
     */
    public final boolean isReinitWindow(double time) {
        HeadingFilter info = reinitInfo;
        boolean inWindow = false;
        if (info != null) {
            double elapsed = time - info.getReinitTime();
            if (settings.isReinitEnabled() && elapsed < settings.getReinitWindowSec()) {
                inWindow = true;
            }
        }
        return inWindow;
    }
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * One weight of 1.0 per grid point; a count of zero or less gives an empty array.
         */
        public final double[] uniformWeights(int count) {
            Iterable iterable = RangesKt.until(0, count);
            Collection<Double> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                ((IntIterator) iterator).nextInt();
                collection.add(1.0);
            }
            return CollectionsKt.toDoubleArray(collection);
        }

        /**
         * Each weight is one minus the clamped distance divided by the squared radius, floored at
         * minWeight. The radius is the larger of minRadius and accuracy times radiusScale. With
         * minRadius 5, accuracy 4 and scale 2 the radius is 8 and the divisor 64. A distance of 16
         * then gives 0.75, and any distance of 64 or more gives 0, so minWeight applies.
         */
        public final double[] computeWeights(List<? extends NetPos> grid, LocationEstimate locationEstimate, CoordinateConverter coordinateConverter, double minRadius, double radiusScale, double minWeight) {
            Intrinsics.checkNotNullParameter(grid, "grid");
            Intrinsics.checkNotNullParameter(locationEstimate, "locationEstimate");
            Intrinsics.checkNotNullParameter(coordinateConverter, "coordinateConverter");
            double max = Math.max(minRadius, locationEstimate.getAccuracy() * radiusScale);
            Collection<Double> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) grid, 10));
            Iterator<? extends NetPos> iterator = grid.iterator();
            while (iterator.hasNext()) {
                Cell cell = coordinateConverter.toCellLocation(iterator.next()).getCell();
                // Estimate is projected onto the cell's height before measuring the distance
                double clamped = MathUtil.clamp(cell.distanceTo(coordinateConverter.toLocal(new Point3D(locationEstimate.getPoint().getX(), locationEstimate.getPoint().getY(), cell.getHeight()))), 0.0, max * max);
                collection.add(Math.max(minWeight, 1.0 - clamped / (max * max)));
            }
            return CollectionsKt.toDoubleArray(collection);
        }
    }
}
