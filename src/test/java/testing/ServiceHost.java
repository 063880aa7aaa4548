package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays Android's service host, which Robolectric leaves out. A service is created on its first
 * start or bind (bindService hands out its binder), runs each startService made since the last
 * run(), and is destroyed once it is stopped (stopService, stopSelf) or was never started, and no
 * connection is bound to it any more; the next start or bind creates a new instance. A start or
 * bind made while the service is so, before run() has destroyed it, already reaches the new
 * instance, and the old one is destroyed at the next run(), as Android's main thread does.
 * Robolectric lists bindService intents among the started ones too; those carry no extras and
 * start nothing.
 */
public final class ServiceHost {
    private final Application app;
    private final ShadowInstrumentation instrumentation = shadowOf(InstrumentationRegistry.getInstrumentation());
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<ComponentName, Service> created = new HashMap<>();
    private final Set<ComponentName> started = new HashSet<>();
    private final List<ServiceController<? extends Service>> retired = new ArrayList<>();

    @SafeVarargs
    public ServiceHost(Application app, Class<? extends Service>... classes) {
        this.app = app;
        for (Class<? extends Service> type : classes) prepare(type);
        // Each start and bind is seen as it is made: Robolectric records the one and takes the binder for the other.
        ReflectionHelpers.setField(instrumentation, "startedServices", new ArrayList<Intent.FilterComparison>(
                ReflectionHelpers.getField(instrumentation, "startedServices")) {
            @Override
            public boolean add(Intent.FilterComparison intent) {
                renew(intent.getIntent().getComponent());
                return super.add(intent);
            }
        });
        ReflectionHelpers.setField(instrumentation, "serviceConnectionDataForIntent", new HashMap<Intent.FilterComparison, Object>(
                ReflectionHelpers.getField(instrumentation, "serviceConnectionDataForIntent")) {
            @Override
            public Object getOrDefault(Object intent, Object otherwise) {
                renew(((Intent.FilterComparison) intent).getIntent().getComponent());
                return super.getOrDefault(intent, otherwise);
            }
        });
    }

    /** A start or bind of a service that is stopped and unbound: its instance is retired, and a new one prepared. */
    private void renew(ComponentName name) {
        Service service = created.get(name);
        if (service == null || services.get(name).get() != service || !idle(name, service)) return;
        List<Intent.FilterComparison> stops = ReflectionHelpers.getField(instrumentation, "stoppedServices");
        stops.removeIf(stop -> name.equals(stop.getIntent().getComponent()));
        started.remove(name);
        retired.add(services.get(name));
        prepare(service.getClass());
    }

    /** Neither running (started, and not stopped since) nor bound. */
    private boolean idle(ComponentName name, Service service) {
        List<Intent.FilterComparison> stops = ReflectionHelpers.getField(instrumentation, "stoppedServices");
        boolean stopped = shadowOf(service).isStoppedBySelf() || stops.stream().anyMatch(stop -> name.equals(stop.getIntent().getComponent()));
        return (stopped || !started.contains(name)) && !bound().contains(name);
    }

    /** The service's next instance, whose binder bindService hands out from now on. */
    private void prepare(Class<? extends Service> type) {
        Intent intent = new Intent(app, type);
        ServiceController<? extends Service> service = Robolectric.buildService(type, intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.get().onBind(intent));
        services.put(intent.getComponent(), service);
    }

    public void run() {
        for (ServiceController<? extends Service> service : retired) service.destroy();
        retired.clear();
        Set<ComponentName> asked = new HashSet<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            ServiceController<? extends Service> service = services.get(intent.getComponent());
            if (service == null) continue;
            asked.add(intent.getComponent());
            if (created.get(intent.getComponent()) != service.get()) created.put(intent.getComponent(), service.create().get());
            if (intent.getExtras() == null) continue;
            ReflectionHelpers.setField(shadowOf(service.get()), "selfStopped", false); // a new start undoes an earlier stopSelf
            started.add(intent.getComponent());
            service.get().onStartCommand(intent, 0, 1);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) started.remove(intent.getComponent());
        for (Map.Entry<ComponentName, Service> service : new HashMap<>(created).entrySet()) {
            ComponentName name = service.getKey();
            if (services.get(name).get() != service.getValue() || asked.contains(name) || !idle(name, service.getValue())) continue;
            started.remove(name);
            services.get(name).destroy();
            prepare(service.getValue().getClass());
        }
    }

    /** The services that a connection is bound to. */
    private Set<ComponentName> bound() {
        Map<ServiceConnection, Object> connected = ReflectionHelpers.getField(instrumentation, "serviceConnectionDataForServiceConnection");
        Set<ComponentName> bound = new HashSet<>();
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            if (connected.containsKey(connection)) bound.add(ReflectionHelpers.getField(connected.get(connection), "componentNameForBindService"));
        }
        return bound;
    }

    /** Runs the services and the main looper (its clock too) for a while, as the app's process does. */
    public void settle(long millis) throws InterruptedException {
        long start = System.currentTimeMillis();
        for (long now = start, last = start; now < start + millis; Thread.sleep(10), last = now, now = System.currentTimeMillis()) {
            run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
        }
        run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The service's instance last created. */
    @SuppressWarnings("unchecked")
    public <T extends Service> T get(Class<T> type) {
        return (T) created.get(new ComponentName(app, type));
    }
}
