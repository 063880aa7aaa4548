/*
 * Replays a scripted stream of positioning events from a MockPositioningProvider as if they came
 * from real sensors. start() sets the running flag, starts zone detection, forwards load failures
 * from the optional MockLoadSource to the status listener, and submits playMockEvents to a single
 * worker thread. That loop sleeps for each event's delay on the worker, then posts an action that
 * applies the event on the main-thread dispatcher through the base-class setters and zone
 * detection. stop() clears the flag, disposes the subscriptions and stops zone detection; start
 * and stop both lock on this.
 */
package com.sellaren.ips.internal;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.SellarenIPS;
import com.sellaren.ips.SellarenIPSError;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.sellaren.ips.internal.obfuscated.FloorInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.sellaren.ips.internal.obfuscated.LoadFailureObserver;
import com.sellaren.ips.internal.obfuscated.MainThreadDispatcher;
import com.sellaren.ips.internal.obfuscated.MapInfo;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionData;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionManager;
import com.sellaren.ips.mocking.MockHeadingEvent;
import com.sellaren.ips.mocking.MockLocationAvailabilityEvent;
import com.sellaren.ips.mocking.MockLocationEvent;
import com.sellaren.ips.mocking.MockLocationSourceEvent;
import com.sellaren.ips.mocking.MockPositioningEvent;
import com.sellaren.ips.mocking.MockPositioningProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MockPositioningController extends BasePositioningApi {
    /**
     * Optional; when null, no load failures are forwarded and location events never reach zone
     * detection because no floor name can be resolved.
     */
    private final MockLoadSource mockLoadSource;
    /**
     * A single worker thread, so only one playback loop executes at a time and later submissions
     * wait until the current loop returns.
     */
    private final ExecutorService playbackExecutor;
    private final MockPositioningProvider mockPositioningProvider;
    /**
     * Volatile because start and stop write it under the lock while the playback thread reads it
     * without one.
     */
    private volatile boolean running;
    /**
     * Filled in start and disposed then cleared in stop, so every stop releases what the preceding
     * start subscribed.
     */
    private final List<Disposable> subscriptions;
    private final SellarenIPS.StatusListener statusListener;
    private final ZoneDetectionManager zoneDetectionManager;

    /**
     * load() is called here, once per controller, so the source can begin loading before the first
     * start.
     */
    public MockPositioningController(MockPositioningProvider mockPositioningProvider, SellarenIPS.StatusListener statusListener, MainThreadDispatcher mainThreadHandler, ZoneDetectionManager zoneDetectionManager, MockLoadSource mockLoadSource) {
        super(mainThreadHandler);
        Intrinsics.checkParameterIsNotNull(mockPositioningProvider, "mockPositioningProvider");
        Intrinsics.checkParameterIsNotNull(statusListener, "statusListener");
        Intrinsics.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");
        Intrinsics.checkParameterIsNotNull(zoneDetectionManager, "zoneDetectionManager");
        this.mockPositioningProvider = mockPositioningProvider;
        this.statusListener = statusListener;
        this.zoneDetectionManager = zoneDetectionManager;
        this.mockLoadSource = mockLoadSource;
        this.playbackExecutor = Executors.newSingleThreadExecutor();
        this.subscriptions = new ArrayList();
        MockLoadSource loadSource = this.mockLoadSource;
        if (loadSource != null) {
            loadSource.load();
        }
    }

    /**
     * Overload for Kotlin default arguments; i carries the mask of the arguments the caller left
     * out.
     */
    public MockPositioningController(MockPositioningProvider mockPositioningProvider, SellarenIPS.StatusListener statusListener, MainThreadDispatcher mainThreadDispatcher, ZoneDetectionManager zoneDetectionManager, MockLoadSource mockLoadSource, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 16 of the mask replaces the load source with null.
        this(mockPositioningProvider, statusListener, mainThreadDispatcher, zoneDetectionManager, (i & 16) != 0 ? null : mockLoadSource);
    }

    /**
     * Walks load source, then map info, then floor info, returning null at the first missing link.
     */
    private final String resolveFloorName() {
        MockLoadSource mockLoadSource = this.mockLoadSource;
        if (mockLoadSource != null) {
            MapInfo mapInfo = mockLoadSource.getMapInfo();
            if (mapInfo != null) {
                FloorInfo floorInfo = mapInfo.getFloorInfo();
                if (floorInfo != null) {
                    return floorInfo.getName();
                }
            }
        }
        return null;
    }

    /**
     * Runs on the executor thread until running turns false. Each delay counts from when the
     * previous event was posted, so delays of 100 and 200 ms post events about 100 and 300 ms
     * after start.
     */
    private final void playMockEvents() {
        try {
            while (true) {
                if (!this.running) {
                    return;
                }
                // The provider must not return null; the check below throws if it does.
                final MockPositioningEvent nextEvent = this.mockPositioningProvider.yieldNextMockPositioningEvent();
                Intrinsics.checkExpressionValueIsNotNull(nextEvent, "mockPositioningProvider.\u2026extMockPositioningEvent()");
                Thread.sleep(nextEvent.getDelayMs());
                // A new instance per iteration captures that iteration's nextEvent, so every
                // posted action applies its own event even after the loop has moved on.
                final class MockEventAction extends Lambda implements Function0 {
                    public MockEventAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        handle();
                        return Unit.INSTANCE;
                    }

                    /**
                     * Runs on the dispatcher's thread and dispatches on the event's runtime type;
                     * events of any other type are dropped.
                     */
                    public final void handle() {
                        MockPositioningEvent event = nextEvent;
                        if (event instanceof MockLocationEvent) {
                            MockPositioningController base = MockPositioningController.this;
                            Location eventLocation = ((MockLocationEvent) event).getLocation();
                            Intrinsics.checkExpressionValueIsNotNull(eventLocation, "event.location");
                            base.setLocation(eventLocation);
                            // Zone detection needs a floor name, so location updates reach the
                            // zone manager only once the load source exposes floor info.
                            String loadedFloorName = MockPositioningController.this.resolveFloorName();
                            if (loadedFloorName != null) {
                                ZoneDetectionManager zoneManager = MockPositioningController.this.zoneDetectionManager;
                                Location location = ((MockLocationEvent) nextEvent).getLocation();
                                Intrinsics.checkExpressionValueIsNotNull(location, "event.location");
                                zoneManager.update(new ZoneDetectionData(location, loadedFloorName, null, 4, null));
                                return;
                            }
                            return;
                        } else if (event instanceof MockHeadingEvent) {
                            MockPositioningController base = MockPositioningController.this;
                            Heading heading = ((MockHeadingEvent) event).getHeading();
                            Intrinsics.checkExpressionValueIsNotNull(heading, "event.heading");
                            base.setHeading(heading);
                            return;
                        } else if (event instanceof MockLocationAvailabilityEvent) {
                            MockPositioningController base = MockPositioningController.this;
                            LocationAvailability locationAvailability = ((MockLocationAvailabilityEvent) event).getLocationAvailability();
                            Intrinsics.checkExpressionValueIsNotNull(locationAvailability, "event.locationAvailability");
                            base.setLocationAvailability(locationAvailability);
                            ZoneDetectionManager zoneManager = MockPositioningController.this.zoneDetectionManager;
                            LocationAvailability availability = ((MockLocationAvailabilityEvent) nextEvent).getLocationAvailability();
                            Intrinsics.checkExpressionValueIsNotNull(availability, "event.locationAvailability");
                            zoneManager.update(availability);
                            return;
                        } else if (event instanceof MockLocationSourceEvent) {
                            MockPositioningController base = MockPositioningController.this;
                            LocationSource locationSource = ((MockLocationSourceEvent) event).getLocationSource();
                            Intrinsics.checkExpressionValueIsNotNull(locationSource, "event.locationSource");
                            base.setLocationSource(locationSource);
                            return;
                        } else {
                            return;
                        }
                    }
                }
                // The loop does not wait for the posted action to run, so it can sleep for the
                // next event while this one is still queued.
                getMainThreadHandler().post(new MockEventAction());
            }
        } catch (InterruptedException interrupted) {
            // An interrupt during sleep is rethrown unchecked, which ends the loop and its
            // executor task.
            throw sneakyThrow(interrupted);
        }
    }

    @Override
    public void start() {
        // Locking on this makes the flag, subscription list and zone manager changes atomic with
        // respect to stop.
        synchronized (this) {
            // A start while already running does nothing, so repeated calls add no second
            // subscription or playback loop.
            if (!this.running) {
                this.running = true;
                this.zoneDetectionManager.start();
                MockLoadSource mockLoadSource = this.mockLoadSource;
                if (mockLoadSource != null) {
                    List<Disposable> list = this.subscriptions;
                    // Each load failure is handed unchanged to the status listener's onError.
                    Disposable subscription = mockLoadSource.getLoadFailures().subscribe(new LoadFailureObserver<SellarenIPSError>() {
                        @Override
                        public final void accept(SellarenIPSError sellarenIPSError) {
                            MockPositioningController.this.statusListener.onError(sellarenIPSError);
                        }
                    });
                    Intrinsics.checkExpressionValueIsNotNull(subscription, "loadFailures.subscribe {\u2026onError(it)\n            }");
                    list.add(subscription);
                }
                // The loop is submitted only after running is true, so its first check lets it
                // proceed.
                this.playbackExecutor.submit(new Runnable() {
                    @Override
                    public final void run() {
                        MockPositioningController.this.playMockEvents();
                    }
                });
            }
        }
    }

    /**
     * Playback keeps going while suspended; this controller has nothing to pause.
     */
    @Override
    public void suspend() {
    }

    @Override
    public void reset() {
    }

    /**
     * The worker is not interrupted, so a loop mid-sleep wakes, posts that event and only then
     * sees running is false.
     */
    @Override
    public void stop() {
        synchronized (this) {
            this.running = false;
            for (Disposable loadSubscription : this.subscriptions) {
                loadSubscription.dispose();
            }
            this.subscriptions.clear();
            this.zoneDetectionManager.stop();
        }
    }

    /**
     * Mock playback has no floor numbering, so after the non-null check this always returns null.
     */
    @Override
    public Integer getFloorNr(FloorId floorId) {
        Intrinsics.checkParameterIsNotNull(floorId, "floorId");
        return null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception propagates; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
