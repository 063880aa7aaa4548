/*
 * Checks the pieces beneath the nav filter in isolation on a small map parsed in setUp. The pieces
 * are the factory's module-to-class choice and its side effects on the shared settings, radio scan
 * update results, and particle weighting by heading, link type, dead ends and reinit distance. It
 * also covers the two heading computers. create reads the mapData and settings fields at call
 * time, so reassigning settings mid-test changes every filter built after that.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the nav filter rests on: the filter built for each module, particle weighting and
 * heading integration.
 */
@RunWith(RobolectricTestRunner.class)
public class NavFilterRulesTest {
    /** An east-west corridor (link 1, a dead end at node 1), a north-going link 2 and an elevator. */
    private static final String MAP = "{\"name\":\"Test\",\"floors\":[{\"nr\":0,\"latitude\":59,\"longitude\":18}],"
            + "\"nodes\":[{\"id\":\"1\",\"x\":0,\"y\":0,\"floor\":0},{\"id\":\"2\",\"x\":20,\"y\":0,\"floor\":0},{\"id\":\"3\",\"x\":20,\"y\":20,\"floor\":0},"
            + "{\"id\":\"4\",\"x\":20,\"y\":-5,\"floor\":0}],"
            + "\"links\":[{\"id\":\"1\",\"start\":\"1\",\"end\":\"2\",\"width\":4},{\"id\":\"2\",\"start\":\"2\",\"end\":\"3\",\"width\":4},"
            + "{\"id\":\"3\",\"start\":\"2\",\"end\":\"4\",\"type\":\"ELEVATOR\"},{\"id\":\"4\",\"start\":\"3\",\"end\":\"2\",\"blocked\":true}],"
            + "\"beacons\":[{\"id\":\"b1\",\"x\":0,\"y\":0,\"floor\":0}]}";
    /**
     * Rebuilt before each test, so settings changes made by one test do not leak into the next.
     */
    private MapData mapData;
    private SettingSources settings;

    @Before
    public void setUp() throws Exception {
        mapData = MapData.fromJson(MAP);
        settings = new SettingSources();
    }

    private NavFilter create(NavFilterModule module, boolean asynchronous) {
        // The direct executor runs tasks on the calling thread, so even the asynchronous wrapper
        // finishes work before create's caller continues.
        Executor direct = Runnable::run;
        return new NavFilterFactory(asynchronous, direct, new DeviceConfiguration(DeviceOs.ANDROID, true, true))
                .createNavFilter(module, mapData.getNetworkMap(), mapData.getRadioEnvironment(), settings, null);
    }

    @Test
    public void eachModuleGetsItsFilterAndObsoleteOnesAreRefused() {
        assertSame(DefaultNavFilter.class, create(NavFilterModule.ORIGINAL, false).getClass());
        assertSame(DefaultNavFilter.class, create(NavFilterModule.PROXIMITY, false).getClass());
        assertSame(PressureNavFilter.class, create(NavFilterModule.PRESSURE_V1, false).getClass());
        assertSame(PressureNavFilter.class, create(NavFilterModule.PRESSURE_DEV, false).getClass());
        assertSame(FallbackNavFilter.class, create(NavFilterModule.PRESSURE_FALLBACK_ORIGINAL, false).getClass());
        assertSame(DeadReckoningNavFilter.class, create(NavFilterModule.DEAD_RECKONING, false).getClass());
        assertSame(DeadReckoningGyroAccNavFilter.class, create(NavFilterModule.DEAD_RECKONING_GYRO_ACC, false).getClass());
        // With asynchronous true, ORIGINAL comes back wrapped in AsynchronousNavFilter rather than
        // as its own class.
        assertSame(AsynchronousNavFilter.class, create(NavFilterModule.ORIGINAL, true).getClass());
        for (NavFilterModule refused : new NavFilterModule[]{NavFilterModule.UNDEFINED, NavFilterModule.NEG_INFO_GAUSS, NavFilterModule.NEG_INFO_DEV,
                NavFilterModule.OLD_RADIO_LIKELIHOOD_COMP}) {
            try {
                create(refused, false);
                fail(refused + " was built");
            } catch (IllegalArgumentException expected) {
            }
        }
        // fromKey maps an unknown key to UNDEFINED rather than throwing, and "rb_line" still finds
        // RB_LINE despite the lower case.
        assertEquals(NavFilterModule.UNDEFINED, NavFilterModule.Companion.fromKey("no such module"));
        assertEquals(NavFilterModule.RB_LINE, NavFilterModule.Companion.fromKey("rb_line"));
    }

    @Test
    public void variantsSetTheirFilterTypeAndMagFreeHeadingInTheSharedSettings() {
        // Building a filter writes into the shared settings object: each variant sets the filter
        // type, and only MAG_FREE_HEADING turns the mag-free flag on.
        create(NavFilterModule.RB_RELATIVE, false);
        assertEquals(FilterType.RAO_BLACKWELLIZED_RELATIVE, settings.getFilterType());
        create(NavFilterModule.INDIVIDUAL_RELATIVE, false);
        assertEquals(FilterType.INDIVIDUAL_RECURSIVE_RELATIVE, settings.getFilterType());
        assertFalse(settings.isMagFreeHeading());
        create(NavFilterModule.MAG_FREE_HEADING, false);
        assertTrue(settings.isMagFreeHeading());
    }

    @Test
    public void radioScansGoThroughTheParticleUpdaterOnTheSettingsValues() throws Exception {
        java.util.Map<BeaconIdentifier, Double> heard = new java.util.HashMap<>();
        // Only b1 lies on the map; "elsewhere" is heard but is not one of the map's radios, so the
        // scan counts one map radio.
        heard.put(BeaconIdentifier.parse("b1"), -59.0);
        heard.put(BeaconIdentifier.parse("elsewhere"), -40.0);
        AbstractNavFilter filter = (AbstractNavFilter) create(NavFilterModule.ORIGINAL, false);
        // With default settings the particle set holds 200 particles.
        assertEquals(200, filter.getParticleSet().getParticles().size());
        // One radio of the map, where minNrRadio_android asks for two.
        assertEquals(UpdateResult.NO_UPDATE_FEW_RADIO, filter.onRadioScan(new BleScan(0L, heard)).getResult());
        assertFalse(filter.isLocated());
        // Enough particles that their weighted mean lies near the heard beacon every time, not only mostly.
        settings = SettingSources.Companion.fromJsonString("{\"navFilterSize\":2000,\"minNrRadio_android\":1}");
        filter = (AbstractNavFilter) create(NavFilterModule.ORIGINAL, false);
        assertEquals(2000, filter.getParticleSet().getParticles().size());
        assertEquals(UpdateResult.STANDARD_UPDATE, filter.onRadioScan(new BleScan(0L, heard)).getResult());
        assertTrue(filter.isLocated());
        // The estimate must fall within 6 m of b1 at the origin.
        assertTrue(filter.getEstimate().getPoint().distanceTo(new Point3D(0, 0, 0)) < 6.0);
        // An empty scan gives NO_UPDATE_NO_RADIO, a different result from the too-few-radios case.
        assertEquals(UpdateResult.NO_UPDATE_NO_RADIO, filter.onRadioScan(new BleScan(1L, new java.util.HashMap<>())).getResult());
        settings = SettingSources.Companion.fromJsonString("{\"alwaysDoGlobalReinit\":true}");
        // This scan still has one map radio under the default minimum, yet the result is
        // GLOBAL_REINIT, so the forced reinit is decided before the radio count.
        assertEquals(UpdateResult.GLOBAL_REINIT, create(NavFilterModule.ORIGINAL, false).onRadioScan(new BleScan(0L, heard)).getResult());
    }

    /**
     * Places a particle on the named link at an offset along it and a lateral offset from its
     * centre line, with weight 1.0, so each weight afterwards is the update's factor alone.
     */
    private Particle on(String linkId, double offset, double lateral) {
        return new Particle(new NetPos(mapData.getNetworkMap().getLink(new LinkId(linkId)), offset, lateral), 1.0, 0.0);
    }

    @Test
    public void headingAndDistanceWeighting() {
        NetworkMap map = mapData.getNetworkMap();
        HeadingAndDistanceUpdate update = new HeadingAndDistanceUpdate(map, settings);
        // A 0.7 m step heading east (π/2); link 1 runs east, while links 2 and 4 run north-south.
        Step east = new Step(0L, 0.7, Math.PI / 2);
        Particle along = on("1", 5, 0);
        Particle across = on("2", 5, 0);
        Particle acrossOffCentre = on("2", 5, 1.9);
        Particle blocked = on("4", 5, 0);
        for (Particle particle : new Particle[]{along, across, acrossOffCentre, blocked}) {
            update.updateWeight(particle, east);
        }
        assertEquals(1.0, along.getWeight(), 1e-9);
        // On the centre line the weight is kept; towards the link's edge it ramps to the heading
        // likelihood.
        assertEquals(1.0, across.getWeight(), 1e-9);
        double headingLikelihood = HeadingUtil.likelihood(Math.PI / 2, settings);
        // The ramp is linear in lateral offset over half the 4 m width. At 1.9 m the weight is 1 +
        // (L − 1) × 0.95, where L is the heading likelihood for a π/2 mismatch.
        assertEquals((headingLikelihood - 1.0) / 2.0 * 1.9 + 1.0, acrossOffCentre.getWeight(), 1e-9);
        // A blocked link gets weight exactly 0, whatever the heading.
        assertEquals(0.0, blocked.getWeight(), 0.0);
        // Walking either way along a link fits it.
        assertEquals(1.0, HeadingUtil.likelihood(MathUtil.wrapAngle(Math.PI, Math.PI), settings), 1e-9);
    }

    @Test
    public void reinitWeightsFallFromTheEstimateToTheFloorAtItsRadius() {
        NetPos near = new NetPos(mapData.getNetworkMap().getLink(new LinkId("1")), 5, 0);
        NetPos far = new NetPos(mapData.getNetworkMap().getLink(new LinkId("1")), 15, 0);
        LocationEstimate estimate = new LocationEstimate() {
            public double getAccuracy() { return 2.0; }
            public Point3D getPoint() { return near.getPoint(); }
        };
        // near sits at the estimate (distance 0) and gets 1.0. far lies 10 m along the same link,
        // beyond the 5.0 radius, so it gets the floor value 0.1.
        double[] weights = ReinitPriorWrapper.Companion.computeWeights(List.of(near, far), estimate, new CoordinateConverter(), 5.0, 2.0, 0.1);
        assertEquals(1.0, weights[0], 1e-9);
        assertEquals(0.1, weights[1], 1e-9);
    }

    @Test
    public void linkTypeWeightingUsesAFixedElevatorLikelihoodAndSoftDeadEnds() {
        NetworkMap map = mapData.getNetworkMap();
        LinkTypeHeadingUpdate update = new LinkTypeHeadingUpdate(map, settings);
        Step east = new Step(0L, 0.7, Math.PI / 2);
        Particle elevator = on("3", 1, 0);
        Particle middle = on("1", 10, 0);
        Particle nearDeadEnd = on("1", 0.25, 0);
        for (Particle particle : new Particle[]{elevator, middle, nearDeadEnd}) {
            update.updateWeight(particle, east);
        }
        // The elevator weight is the likelihood of a π/4 mismatch, however the step is headed.
        assertEquals(HeadingUtil.likelihood(Math.PI / 4, settings), elevator.getWeight(), 1e-9);
        assertEquals(1.0, middle.getWeight(), 1e-9);
        double factor = settings.getSoftDeadEndFactor();
        double maxDistance = settings.getSoftDeadEndDistance();
        // 1 − (maxDistance − 0.25) / maxDistance simplifies to 0.25 / maxDistance, so the weight
        // climbs linearly from factor at the dead-end node towards 1 at maxDistance. The particle
        // in the middle of link 1, 10 m out, keeps 1.0.
        assertEquals((1 - factor) * (1 - (maxDistance - 0.25) / maxDistance) + factor, nearDeadEnd.getWeight(), 1e-9);
    }

    @Test
    public void gyroRatesIntegrateIntoTheEmittedHeading() {
        final List<Double> emitted = new ArrayList<>();
        HeadingListener listener = new HeadingListener() {
            @Override
            public void onHeading(double headingInRad) {
                emitted.add(headingInRad);
            }
        };
        HeadingComputer2 computer = new HeadingComputer2(settings);
        computer.setListener(listener);
        // The start heading 2π + 1 is emitted wrapped back to 1.0, as the first assertion shows.
        computer.setStartHeadingInRad(2 * Math.PI + 1.0);
        computer.update(1000L, 0.5, 2.0);
        computer.update(1100L, 0.01, 0.1);
        computer.update(2200L, -1.0, 3.0);
        // Each update emits exactly one heading.
        assertEquals(3, emitted.size());
        assertEquals(1.0, emitted.get(0), 1e-9);
        assertEquals(2.0, emitted.get(1), 1e-9);
        assertEquals(MathUtil.normalizeAngle(2.001 - 3.0), emitted.get(2), 1e-9);
    }

    @Test
    public void calibrationHeadingDriftsTowardsTheMeanLinkHeading() {
        final List<Double> emitted = new ArrayList<>();
        HeadingComputerForCalibration computer = new HeadingComputerForCalibration(settings);
        computer.setListener(new HeadingListener() {
            @Override
            public void onHeading(double headingInRad) {
                emitted.add(headingInRad);
            }
        });
        // The mean link heading is π/2 and the start is 0; one update moves the heading 5 degrees
        // towards it, not all the way.
        computer.setMeanLinkHeadingProvider(() -> Math.PI / 2);
        computer.setStartHeadingInRad(0.0);
        computer.update(1000L, 0.0, 2.0);
        assertEquals(Math.toRadians(5.0), emitted.get(emitted.size() - 1), 1e-9);
    }
}
