/*
 * Tracks a single network position and an accuracy figure that grows with the distance walked.
 * Radio scans report no update and pressure is ignored. Gyroscope rates only feed the heading
 * computer, which subclasses may read. When the map has no positions, the estimate is null and the
 * filter is not located.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Dead reckoning on the network without radio: from the first node of the map, each step moves
 * the position by its length and heading and snaps it onto the nearest link.
 */
public class DeadReckoningNavFilter implements NavFilter {
    /**
     * Accuracy grows 0.1 per metre walked: starting from 1.0, a 0.7 m step gives 1.07.
     */
    private static final double ACCURACY_PER_STEP = 0.1;
    private final NetworkMap networkMap;
    private final HeadingComputer headingComputer = new DefaultHeadingComputer();
    private NetPos position;
    private double accuracy = 1.0;

    public DeadReckoningNavFilter(NetworkMap networkMap, NavFilterSettings settings) {
        this.networkMap = networkMap;
        java.util.List<NetPos> positions = networkMap.getNetPositions();
        // An empty map leaves the position null, and then every step is skipped.
        this.position = positions.isEmpty() ? null : positions.get(0);
    }

    protected double headingOf(Step step) {
        return step.getHeading();
    }

    @Override
    public StepResult computeStep(Step step, double stepLength) {
        if (position != null) {
            Point3D point = position.getPoint();
            double heading = headingOf(step);
            // Heading is in radians measured from the y axis: sin feeds x and cos feeds y, so 0
            // moves +y and π/2 moves +x. Height is kept.
            NetPos moved = networkMap.getNetPos(new Point3D(point.getX() + stepLength * Math.sin(heading), point.getY() + stepLength * Math.cos(heading), point.getZ()));
            // When no network position is found, the filter stays where it was, but accuracy still
            // grows.
            position = moved != null ? moved : position;
            accuracy += ACCURACY_PER_STEP * stepLength;
        }
        // The same no-update result with 0.0 is returned whether or not the position moved.
        return new NoUpdateStepResult(step, 0.0);
    }

    @Override
    public UpdateOutcome onRadioScan(RadioScan radioScan) {
        // There is no radio model, so every scan gets NO_UPDATE_NO_RADIO and no weight changes.
        return new UpdateOutcome(UpdateResult.NO_UPDATE_NO_RADIO, null);
    }

    @Override
    public void onPressure(PressureState pressureState) {
    }

    @Override
    public void onGyroscope(long timestamp, double rate, double timeDifference) {
        headingComputer.update(timestamp, rate, timeDifference);
    }

    @Override
    public NavFilterEstimate getEstimate() {
        return position == null ? null : new NavFilterEstimate(position.getPoint(), accuracy, 0.0);
    }

    @Override
    public boolean isLocated() {
        return position != null;
    }

    @Override
    public HeadingComputer getHeadingComputer() {
        return headingComputer;
    }

    @Override
    public void updatePressure(PressureState pressureState) {
    }

    @Override
    public void notifyBadNavFilterPerformance() {
    }

    @Override
    public void release() {
    }
}
