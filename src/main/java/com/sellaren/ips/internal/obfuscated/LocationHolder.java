/*
 * Forwards nav filter locations and headings to a NavFilterEngineListener. Each location is
 * converted into latitude, longitude and floor id using the current map's per-floor base location,
 * then sent as a location and again as zone data. Availability is reported only when it differs
 * from the last value sent. The map manager and the location source are fetched through suppliers
 * on every update.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;

import java.util.Date;
import kotlin.jvm.functions.Function0;

/**
 * Turns nav filter output into the SDK's locations and headings on the current map: the
 * availability when it changes, then each available location with its zone data.
 */
public final class LocationHolder implements SingleMapListener, HeadingListener {
    private final Function0<SingleMapManagerInterface> singleMapManager;
    private final Function0<LocationSource> locationSource;
    private final NavFilterEngineListener listener;
    private final TimeProvider timeProvider;
    /**
     * Holds the last reported availability. It is null at start and after onReset, so the next
     * update always reports.
     */
    private AvailabilityState availability;

    public LocationHolder(Function0<SingleMapManagerInterface> singleMapManager, Function0<LocationSource> locationSource, NavFilterEngineListener listener, TimeProvider timeProvider) {
        this.singleMapManager = singleMapManager;
        this.locationSource = locationSource;
        this.listener = listener;
        this.timeProvider = timeProvider;
    }

    @Override
    public void onLocationUpdate(RawLocation location, double entropy, LocationStatus status, NavFilterStatus navFilterStatus, AvailabilityState locationAvailability,
                                 double stepLength, MotionType motionType, LocationSourceType locationSourceType, PositionVariabilityState positionVariabilityState) {
        if (locationAvailability != availability) {
            availability = locationAvailability;
            listener.onLocationAvailability(locationAvailability.isAvailable() ? LocationAvailability.Available : LocationAvailability.NotAvailable);
        }
        // Looked up on each update; if either is null the location is dropped, although
        // availability was already reported.
        SingleMapManagerInterface manager = singleMapManager.invoke();
        LocationSource source = locationSource.invoke();
        if (!locationAvailability.isAvailable() || manager == null || source == null) {
            return;
        }
        NetworkMap map = manager.getNetworkMap();
        Point3D point = location.getPoint();
        // The int cast truncates z toward zero: 2.0 gives floor 2 and -0.5 gives floor 0.
        int floorNr = (int) point.getZ();
        BaseLocation origin = map.getBaseLocation(floorNr);
        // Accuracy passes through unchanged, and the time in milliseconds becomes a Date.
        Location sdkLocation = new Location(origin.toLatitude(point), origin.toLongitude(point), new FloorId(map.getFloorId(floorNr)),
                location.getAccuracy(), source, new Date(location.getTime()));
        listener.onLocation(sdkLocation);
        // The zone data reuses the same Location object after it has been sent.
        listener.onZoneDetectionData(new ZoneDetectionData(sdkLocation, map.getFloorName(floorNr), null, 4, null));
    }

    @Override
    public void onHeadingEstimate(HeadingEstimate headingEstimate) {
        // The heading's timestamp comes from timeProvider, not from the estimate.
        listener.onHeading(new Heading(MathUtil.mod(Math.toDegrees(headingEstimate.getHeadingNedInRad()), 360.0), new Date(timeProvider.getTimeMillis())));
    }

    /**
     * Ignored; only onHeadingEstimate produces headings.
     */
    @Override
    public void onNavFilterHeadingEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
    }

    @Override
    public void onMotionType(MotionType motionType) {
        Defaults.onMotionType(this, motionType);
    }

    @Override
    public void onSettings(SettingSources settings) {
        Defaults.onSettings(this, settings);
    }

    @Override
    public void onTimeUpdate(double time) {
        Defaults.onTimeUpdate(this, time);
    }

    @Override
    public void onReset() {
        availability = null;
    }
}
