/*
 * Caches the latest heading, location, availability and source that a subclass reports, and tells
 * registered NavFilterEngineListener objects about each change through a MainThreadDispatcher.
 * Each setter stores its value at once on the calling thread, then posts a Function0 to the
 * dispatcher. When that task runs it builds a per-listener Function1 and hands it to the inherited
 * notifyListeners through dispatchToHandler. Zone detection data takes the same posting path
 * without being stored. setLocation also records the location's source, so a source notification
 * is posted before the location one.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class LocationPublisher extends ListenerRegistry<NavFilterEngineListener> implements LocationProvider {
    /**
     * The dispatcher is required and fixed for the object's life; every notification below is
     * posted through it rather than delivered on the caller's thread.
     */
    public LocationPublisher(MainThreadDispatcher mainThreadHandler) {
        Intrinsics.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");

        this.mainThreadHandler = mainThreadHandler;
    }

    private Location location;
    private Heading heading;
    private LocationAvailability locationAvailability;
    private LocationSource locationSource;
    private final MainThreadDispatcher mainThreadHandler;

    /**
     * The listener receives the parameter captured by this call, not whatever the field holds when
     * the posted task runs, so each posted notification carries its own heading even if setHeading
     * is called again before it runs.
     */
    public final void setHeading(Heading heading) {
        Intrinsics.checkParameterIsNotNull(heading, "heading");
        this.heading = heading;

        // Posted task: its run wraps the listener callback and passes it to dispatchToHandler, so
        // listener code runs inside the dispatcher's task, not inside setHeading.
        final class HeadingNotification extends Lambda implements Function0 {
            public HeadingNotification() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }

			public final void run() {
				final class HeadingListenerCall extends Lambda implements Function1 {
					public HeadingListenerCall() {
						super(1);
					}

					@Override
					public Object invoke(Object o) {
						this.notifyListener((NavFilterEngineListener) o);
						return Unit.INSTANCE;
					}

					public final void notifyListener(NavFilterEngineListener it) {
						Intrinsics.checkParameterIsNotNull(it, "it");
						it.onHeadingChanged(heading);
					}
				}
				LocationPublisher.dispatchToHandler(LocationPublisher.this, new HeadingListenerCall());
			}
        }
        this.getMainThreadHandler().post(new HeadingNotification());
    }

    public final void setLocation(Location location) {
        Intrinsics.checkParameterIsNotNull(location, "location");
        this.location = location;
        // The source is derived from the location and updated before the location notification is
        // posted.
        LocationSource source = location.getSource();
        // A location whose getSource returns null makes this check throw after the location has
        // been cached but before anything is posted.
        Intrinsics.checkExpressionValueIsNotNull(source, "location.source");
        // Mask 2 makes the helper replace the null action with DefaultSourceAction.INSTANCE; the
        // trailing marker must be null, since a non-null one makes the helper throw.
        setLocationSource$default(this, source, (Function0)null, 2, (Object)null);

        final class LocationNotification extends Lambda implements Function0 {
            public LocationNotification() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }

			public final void run() {
				final class LocationListenerCall extends Lambda implements Function1 {
					public LocationListenerCall() {
						super(1);
					}

					@Override
					public Object invoke(Object o) {
						this.notifyListener((NavFilterEngineListener) o);
						return Unit.INSTANCE;
					}

					public final void notifyListener(NavFilterEngineListener it) {
						Intrinsics.checkParameterIsNotNull(it, "it");
						it.onLocationChanged(location);
					}
				}
				LocationPublisher.dispatchToHandler(LocationPublisher.this, new LocationListenerCall());
			}
        }
        mainThreadHandler.post(new LocationNotification());
    }

    /**
     * The follow-up action runs on the dispatcher's task after listeners were handed the
     * availability value captured by this call, not on the caller's thread.
     */
    public final void setLocationAvailability(final LocationAvailability locationAvailability, final Function0<Unit> actionOnNotification) {
        Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");
        Intrinsics.checkParameterIsNotNull(actionOnNotification, "actionOnNotification");
        this.locationAvailability = locationAvailability;

        final class AvailabilityNotification extends Lambda implements Function0 {
            public AvailabilityNotification() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }

			public final void run() {
				final class AvailabilityListenerCall extends Lambda implements Function1 {
					public AvailabilityListenerCall() {
						super(1);
					}

					@Override
					public Object invoke(Object o) {
						this.notifyListener((NavFilterEngineListener) o);
						return Unit.INSTANCE;
					}

					public final void notifyListener(NavFilterEngineListener it) {
						Intrinsics.checkParameterIsNotNull(it, "it");
						it.onLocationAvailabilityChanged(locationAvailability);
					}
				}
				LocationPublisher.dispatchToHandler(LocationPublisher.this, new AvailabilityListenerCall());
				// Invoked after the listener dispatch, inside the same posted task.
				actionOnNotification.invoke();
			}
        }
        this.mainThreadHandler.post(new AvailabilityNotification());
    }

    /**
     * Fills in an omitted follow-up action. Example: mask 2 with a null action becomes
     * setLocationAvailability(availability, DefaultAvailabilityAction.INSTANCE); mask 0 passes the
     * action through unchanged, so a null one is then rejected by the target's null check. A
     * non-null marker throws UnsupportedOperationException before anything is stored.
     */
    public static void setLocationAvailability$default(LocationPublisher publisher, LocationAvailability availability, Function0 action, int mask, Object marker) {
        if(marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyLocationAvailability");
        } else {
            // Bit 2 of the mask marks an omitted action argument
            if((mask & 2) != 0) {
                action = DefaultAvailabilityAction.INSTANCE;
            }

            publisher.setLocationAvailability(availability, action);
        }
    }

    /**
     * Same store-then-post pattern as setLocationAvailability: the source is cached synchronously,
     * then listeners get onLocationSourceChanged with this call's value, followed by the action.
     */
    public final void setLocationSource(final LocationSource locationSource, final Function0<Unit> actionOnNotification) {
        Intrinsics.checkParameterIsNotNull(locationSource, "locationSource");
        Intrinsics.checkParameterIsNotNull(actionOnNotification, "actionOnNotification");
        this.locationSource = locationSource;

        final class SourceNotification extends Lambda implements Function0 {
            public SourceNotification() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }

			public final void run() {
				final class SourceListenerCall extends Lambda implements Function1 {
					public SourceListenerCall() {
						super(1);
					}

					@Override
					public Object invoke(Object o) {
						this.notifyListener((NavFilterEngineListener) o);
						return Unit.INSTANCE;
					}

					public final void notifyListener(NavFilterEngineListener it) {
						Intrinsics.checkParameterIsNotNull(it, "it");
						it.onLocationSourceChanged(locationSource);
					}
				}
				LocationPublisher.dispatchToHandler(LocationPublisher.this, new SourceListenerCall());
				actionOnNotification.invoke();
			}
        }
        this.getMainThreadHandler().post(new SourceNotification());
    }

    /**
     * Mirrors the availability helper: bit 2 swaps in DefaultSourceAction.INSTANCE as the action,
     * and any non-null marker throws.
     */
    public static void setLocationSource$default(LocationPublisher publisher, LocationSource source, Function0 action, int mask, Object marker) {
        if(marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyLocationSource");
        } else {
            // Bit 2 of the mask marks an omitted action argument
            if((mask & 2) != 0) {
                action = DefaultSourceAction.INSTANCE;
            }

            publisher.setLocationSource(source, action);
        }
    }

    /**
     * Forwards zone detection data to listeners through the dispatcher without caching it, so no
     * getter can return the last value.
     */
    public final void notifyZoneDetectionData(final ZoneDetectionData zoneDetectionData) {
        Intrinsics.checkParameterIsNotNull(zoneDetectionData, "zoneDetectionData");

        final class ZoneNotification extends Lambda implements Function0 {
            public ZoneNotification() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }

			public final void run() {
				final class ZoneListenerCall extends Lambda implements Function1 {
					public ZoneListenerCall() {
						super(1);
					}

					@Override
					public Object invoke(Object o) {
						this.notifyListener((NavFilterEngineListener) o);
						return Unit.INSTANCE;
					}

					public final void notifyListener(NavFilterEngineListener it) {
						Intrinsics.checkParameterIsNotNull(it, "it");
						it.onZoneDetectionData(zoneDetectionData);
					}
				}
				LocationPublisher.dispatchToHandler(LocationPublisher.this, new ZoneListenerCall());
			}
        }
        this.getMainThreadHandler().post(new ZoneNotification());
    }

    @Override
    public void stop() {
    }

    /**
     * Before the first setLocationAvailability call the field is null, so callers get
     * LocationAvailability.NotAvailable instead of null.
     */
    @Override
    public LocationAvailability getLocationAvailability() {
        LocationAvailability availability = this.locationAvailability;
        if(this.locationAvailability == null) {
            availability = LocationAvailability.NotAvailable;
        }

        return availability;
    }

    /**
     * Returns null until setHeading has been called once.
     */
    public Heading getLastHeading() {
        return this.heading;
    }

    public final MainThreadDispatcher getMainThreadHandler() {
        return this.mainThreadHandler;
    }

    /**
     * Static bridge the posted tasks use to pass a per-listener callback to the inherited
     * notifyListeners.
     */
    public static final void dispatchToHandler(LocationPublisher $this, Function1 action) {
        $this.notifyListeners(action);
    }

    public static final MainThreadDispatcher access$getMainThreadHandler$p(LocationPublisher $this) {
        return $this.mainThreadHandler;
    }
}
