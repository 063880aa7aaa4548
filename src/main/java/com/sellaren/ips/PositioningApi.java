package com.sellaren.ips;

/**
 * Positioning updates and the last known state.
 */
public interface PositioningApi {
    Subscription addListener(Listener listener);

    Location getLastLocation();

    Heading getLastHeading();

    LocationAvailability getLastLocationAvailability();

    Integer getFloorNr(FloorId floorId);

    /**
     * Every update is empty by default, so a subclass overrides only the ones it needs.
     */
    abstract class Listener {
        public void onHeadingUpdated(Heading heading) {
        }

        public void onLocationAvailabilityUpdated(LocationAvailability locationAvailability) {
        }

        public void onLocationSourceUpdated(LocationSource locationSource) {
        }

        public void onLocationUpdated(Location location) {
        }
    }
}
