/*
 * Holds the latest heading, location, availability and location source from a positioning engine
 * and passes each update to registered PositioningApi.Listener instances. Each setter stores its
 * value at once on the calling thread. It then posts a notifier to the main-thread dispatcher,
 * which calls notifyListeners with a per-listener callback. The getters return the stored values
 * directly. Location notifications go out only while availability is Available, and availability
 * and source only when they change, unless the matching is...Active getter returns true.
 */
package com.sellaren.ips.internal;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.PositioningApi;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.sellaren.ips.internal.obfuscated.ListenerRegistry;
import com.sellaren.ips.internal.obfuscated.MainThreadDispatcher;
import com.sellaren.ips.internal.obfuscated.PositioningApiCore;
import com.sellaren.ips.internal.obfuscated.PositioningListener;

import java.util.Objects;

public abstract class BasePositioningApi extends ListenerRegistry<PositioningApi.Listener> implements PositioningApiCore {
    /**
     * Every setter posts to this; subclasses reach it through getMainThreadHandler.
     */
    private final MainThreadDispatcher mainThreadHandler;
    private Location location;
    private Heading heading;
    private LocationAvailability locationAvailability;
    private LocationSource locationSource;

    /**
     * Read only through the non-final is...Active getters; when a getter returns true, its setter
     * notifies even without a change (or, for location, while not Available).
     */
    private boolean locationActive;
    private boolean availabilityActive;
    private boolean sourceActive;

    public BasePositioningApi(MainThreadDispatcher mainThreadHandler) {
        super();
        this.mainThreadHandler = mainThreadHandler;
    }

    public final MainThreadDispatcher getMainThreadHandler() {
        return mainThreadHandler;
    }

    public final void setHeading(Heading heading) {
        // An engine with no heading estimate yet hands on null, which is no heading to publish.
        if (heading == null) {
            return;
        }
        this.heading = heading;
        // The notifier captures the parameter, not the field, so each post delivers the heading
        // passed to this call even if a later call replaces the field before the post runs.
        final class HeadingNotifier extends Lambda<Unit> implements Function0<Unit> {
            HeadingNotifier() {
                super(0);
            }

            @Override
            public Unit invoke() {
                class HeadingCallback extends Lambda<Unit> implements Function1<PositioningApi.Listener, Unit> {
                    HeadingCallback() {
                        super(1);
                    }

                    @Override
                    public Unit invoke(PositioningApi.Listener listener) {
                        listener.onHeadingUpdated(heading);
                        return Unit.INSTANCE;
                    }
                }

                BasePositioningApi.this.notifyListeners((Function1) new HeadingCallback());
                return Unit.INSTANCE;
            }
        }

        MainThreadDispatcher mainHandler = this.mainThreadHandler;

        mainHandler.post(new HeadingNotifier());
    }

    public final void setLocation(Location location) {
        this.location = location;
        // The source comes from the location and is set first, so its notification, when sent, is
        // posted before the location's.
        LocationSource source2 = location.getSource();
        setLocationSource(source2);
        // Example: after setLocationAvailability(NotAvailable), and also before any availability
        // is set because the field starts null, locations are stored and returned by
        // getLastLocation but not pushed to listeners.
        if (isLocationActive() || locationAvailability == LocationAvailability.Available) {
            final class LocationNotifier extends Lambda<Unit> implements Function0<Unit> {
                LocationNotifier() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    class LocationCallback extends Lambda<Unit> implements Function1<PositioningApi.Listener, Unit> {
                        LocationCallback() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(PositioningApi.Listener listener) {
                            listener.onLocationUpdated(location);
                            return Unit.INSTANCE;
                        }
                    }

                    BasePositioningApi.this.notifyListeners((Function1) new LocationCallback());
                    return Unit.INSTANCE;
                }
            }

            MainThreadDispatcher mainHandler = this.mainThreadHandler;

            mainHandler.post(new LocationNotifier());
        }
    }

    public final void setLocationAvailability(LocationAvailability locationAvailability) {
        // Compared by reference: Available followed by Available with the flag false posts
        // nothing, while Available followed by NotAvailable posts once.
        boolean hasAvailabilityChanged = this.locationAvailability != locationAvailability;
        this.locationAvailability = locationAvailability;
        if (isAvailabilityActive() || hasAvailabilityChanged) {
            final class AvailabilityNotifier extends Lambda<Unit> implements Function0<Unit> {
                AvailabilityNotifier() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    class AvailabilityCallback extends Lambda<Unit> implements Function1<PositioningApi.Listener, Unit> {
                        AvailabilityCallback() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(PositioningApi.Listener listener) {
                            listener.onLocationAvailabilityUpdated(locationAvailability);
                            return Unit.INSTANCE;
                        }
                    }

                    BasePositioningApi.this.notifyListeners((Function1) new AvailabilityCallback());
                    return Unit.INSTANCE;
                }
            }

            MainThreadDispatcher mainHandler = this.mainThreadHandler;

            mainHandler.post(new AvailabilityNotifier());
        }
    }

    public final void setLocationSource(LocationSource locationSource) {
        // Objects.equals makes two equal source objects, or null followed by null, count as
        // unchanged; the old value is read through the overridable getCurrentLocationSource.
        boolean hasSourceChanged = !Objects.equals(getCurrentLocationSource(), locationSource);
        this.locationSource = locationSource;
        if (isSourceActive() || hasSourceChanged) {
            final class SourceNotifier extends Lambda<Unit> implements Function0<Unit> {
                SourceNotifier() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    class SourceCallback extends Lambda<Unit> implements Function1<PositioningApi.Listener, Unit> {
                        SourceCallback() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(PositioningApi.Listener listener) {
                            listener.onLocationSourceUpdated(locationSource);
                            return Unit.INSTANCE;
                        }
                    }

                    BasePositioningApi.this.notifyListeners((Function1) new SourceCallback());
                    return Unit.INSTANCE;
                }
            }

            MainThreadDispatcher mainHandler = this.mainThreadHandler;

            mainHandler.post(new SourceNotifier());
        }
    }

    public LocationSource getCurrentLocationSource() {
        return locationSource;
    }

    public boolean isLocationActive() {
        return locationActive;
    }

    public boolean isAvailabilityActive() {
        return availabilityActive;
    }

    public boolean isSourceActive() {
        return sourceActive;
    }

    @Override
    public PositioningListener addListener(PositioningApi.Listener positioningApiListener) {
        PositioningApi.Listener listener = positioningApiListener;

        return registerListener(listener);
    }

    @Override
    public Heading getLastHeading() {
        return heading;
    }

    @Override
    public Location getLastLocation() {
        return location;
    }

    @Override
    public LocationAvailability getLastLocationAvailability() {
        // Before the first setLocationAvailability call the field is null, and callers get
        // NotAvailable instead.
        LocationAvailability availability = this.locationAvailability;
        if (availability == null) {
            availability = LocationAvailability.NotAvailable;
        }
        return availability;
    }

    /**
     * Does nothing in this class; it is not final, so a subclass can supply an update step.
     */
    @Override
    public void update() {
    }

    @Override
    public Integer getFloorNr(FloorId floorId) {
        // Parses the floor ID text as a decimal integer, e.g. "3" gives 3 and "-1" gives -1; text
        // such as "B1", a null value or a null floorId throws inside the try and yields null.
        Integer floorNumber = null;

        try {
            String value = floorId.getValue();
            floorNumber = Integer.parseInt(value);
        } catch (Exception unused) {
        }
        return floorNumber;
    }
}
