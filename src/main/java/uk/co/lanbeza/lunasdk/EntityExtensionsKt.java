/*
 * Turns an entity that has both latitude and longitude into a geofence centred on that point,
 * tagged with the building token when IPS data exists and marked with the MOCK source.
 */
package uk.co.lanbeza.lunasdk;

public final class EntityExtensionsKt {
    public static final LunaGeofence toGeofence(Entity entity) {
        EntityLocation entityLocation = entity.getLocation();
        Double latitude = entityLocation != null ? entityLocation.getLatitude() : null;
        EntityLocation entityLocation2 = entity.getLocation();
        Double longitude = entityLocation2 != null ? entityLocation2.getLongitude() : null;
        LunaGeofence geofence = null;
        // A missing location or a missing coordinate yields null rather than a geofence, so
        // callers must handle null.
        if (latitude != null && longitude != null) {
            EntityIPS entityIPS = entity.getIps();
            String buildingToken = entityIPS != null ? entityIPS.getBuildingToken() : null;
            Location location = new Location(latitude.doubleValue(), longitude.doubleValue(), LocationSource.MOCK, buildingToken, null, null, 48, null);
            geofence = new LunaGeofence(entity.getId(), entity.getDisplayName(), location, 0.0, 8, null);
        }

        return geofence;
    }
}
