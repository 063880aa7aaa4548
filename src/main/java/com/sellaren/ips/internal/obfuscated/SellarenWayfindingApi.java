/*
 * Opens wayfinding sessions to a destination by checking the map key and the floor, then building
 * a WayfindingSessionImpl on that key's network map. The overload without a key takes the key from
 * the positioning engine's last location. Both overloads go through createSession. createSession
 * checks, in order, that the key was loaded, that the destination has a floor id, that the network
 * map can be obtained, and that the map has a georeference for that floor. Each failed check
 * throws its own exception.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.Location;
import com.sellaren.ips.LocationCoordinates;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenLocationSource;
import com.sellaren.ips.WayfindingApi;
import com.sellaren.ips.WayfindingSession;
import com.sellaren.ips.exceptions.InvalidFloorException;
import com.sellaren.ips.exceptions.MapKeyNotLoadedException;
import com.sellaren.ips.exceptions.MissingFloorIdException;
import com.sellaren.ips.exceptions.NotSellarenLocationSourceException;
import com.sellaren.ips.exceptions.WayfindingException;
import com.sellaren.ips.exceptions.WayfindingNotReadyException;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SellarenWayfindingApi implements WayfindingApi {
   private final PositioningEngineManager positioningEngineManager;
   private final List<MapKey> mapKeys;
   private final MapKeyLoader mapKeyLoader;

   public SellarenWayfindingApi(PositioningEngineManager positioningEngineManager, List<? extends MapKey> mapKeys, MapKeyLoader mapKeyLoader) {
      Intrinsics.checkParameterIsNotNull(positioningEngineManager, "positioningEngineManager");
      Intrinsics.checkParameterIsNotNull(mapKeys, "mapKeys");
      Intrinsics.checkParameterIsNotNull(mapKeyLoader, "mapKeyLoader");
      this.positioningEngineManager = positioningEngineManager;
      this.mapKeys = (List<MapKey>) mapKeys;
      this.mapKeyLoader = mapKeyLoader;
   }

   /**
    * Null when the location did not come from a SellarenLocationSource.
    */
   private final MapKey getMapKey(Location location) {
      LocationSource source = location.getSource();
      SellarenLocationSource sellarenSource = source instanceof SellarenLocationSource ? (SellarenLocationSource) source : null;
      return sellarenSource != null ? sellarenSource.getMapKey() : null;
   }

   public WayfindingSessionImpl createSession(LocationCoordinates destination, MapKey mapKey) {
      try {
         Intrinsics.checkParameterIsNotNull(destination, "destination");
         Intrinsics.checkParameterIsNotNull(mapKey, "mapKey");
         // Only the keys given at construction are accepted, compared with the key's equals.
         if (!this.mapKeys.contains(mapKey)) {
            throw new MapKeyNotLoadedException();
         }
         if (destination.getFloorId() == null) {
            throw new MissingFloorIdException();
         }
         MapInfo networkMap = null;
         try {
            MapKeyLoader loader = this.mapKeyLoader;
            String value = mapKey.getValue();
            Intrinsics.checkExpressionValueIsNotNull(value, "mapKey.value");
            networkMap = loader.getNetworkMap(value);
         } catch (Exception e) {
            // A map that cannot be loaded is reported as not ready below
         }
         // Reached both when getNetworkMap threw and when it returned null.
         if (networkMap == null) {
            throw new WayfindingNotReadyException();
         }
         Map<FloorNr, GeoReference> geoRefs = networkMap.getGeoRefsByFloorNr();
         Intrinsics.checkExpressionValueIsNotNull(geoRefs, "networkMap.geoRefsByFloorNr");
         // The floor id is converted to a floor number, which must be a key of the map's
         // georeferences. A floor the map has no georeference for is rejected.
         if (!geoRefs.containsKey(LocationConverter.toFloorNr(destination.getFloorId()))) {
            throw new InvalidFloorException();
         }
         // The session builds its path finder straight away, so a destination the map cannot
         // convert can still fail here, with CouldNotFindPathException.
         return new WayfindingSessionImpl(destination, networkMap);
      } catch (Throwable throwable) {
         // Lets the check exceptions and the session constructor's exceptions out unwrapped, even
         // though createSession declares none of them.
         throw sneakyThrow(throwable);
      }
   }

   @Override
   public WayfindingSession startSessionTo(LocationCoordinates destination) throws WayfindingException {
      Intrinsics.checkParameterIsNotNull(destination, "destination");
      // No last location and a location from another source both end in
      // NotSellarenLocationSourceException, since no map key can be found.
      Location lastLocation = this.positioningEngineManager.getLastLocation();
      if (lastLocation == null) {
         throw new NotSellarenLocationSourceException();
      }
      Intrinsics.checkExpressionValueIsNotNull(lastLocation, "positioningEngineManager…LocationSourceException()");
      MapKey key = this.getMapKey(lastLocation);
      if (key == null) {
         throw new NotSellarenLocationSourceException();
      }
      // Goes through createSession, so the derived key must also be one of the loaded keys.
      return this.createSession(destination, key);
   }

   @Override
   public WayfindingSession startSessionTo(LocationCoordinates coordinates, MapKey key) {
      // Uses the given key directly, so no last location is needed.
      return this.createSession(coordinates, key);
   }

   // Rethrows any throwable, checked or not, without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable is thrown. The
      // RuntimeException return type only lets callers write throw in front of the call.
      throw (T) thrown;
   }
}
