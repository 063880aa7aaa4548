/*
 * Each of the four overrides fetches the plugin singleton's listener map again and calls the same
 * callback on every value, passing the update through unchanged. Because the map is read on each
 * update, listeners added or removed in between are reached on the next update without registering
 * this forwarder again.
 */
package uk.co.lanbeza.luna.libs.sellaren_ips;

import plugin.sellaren.SellarenIpsPlugin;

import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.PositioningApi;

/**
 * Forwards positioning updates to every listener registered with the plugin.
 */
public final class PositioningForwarder extends PositioningApi.Listener {
  @Override
  public void onHeadingUpdated(final Heading heading) {
    // Nothing here catches exceptions, so a listener that throws stops delivery to the listeners
    // after it for that update.
    for (final PositioningApi.Listener listener : SellarenIpsPlugin.INSTANCE.getListeners().values()) {
      listener.onHeadingUpdated(heading);
    }
  }

  @Override
  public void onLocationAvailabilityUpdated(final LocationAvailability locationAvailability) {
    for (final PositioningApi.Listener listener : SellarenIpsPlugin.INSTANCE.getListeners().values()) {
      listener.onLocationAvailabilityUpdated(locationAvailability);
    }
  }

  @Override
  public void onLocationSourceUpdated(final LocationSource locationSource) {
    for (final PositioningApi.Listener listener : SellarenIpsPlugin.INSTANCE.getListeners().values()) {
      listener.onLocationSourceUpdated(locationSource);
    }
  }

  @Override
  public void onLocationUpdated(final Location location) {
    for (final PositioningApi.Listener listener : SellarenIpsPlugin.INSTANCE.getListeners().values()) {
      listener.onLocationUpdated(location);
    }
  }
}
