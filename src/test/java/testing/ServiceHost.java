package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * Plays Android's service host, which Robolectric leaves out: creates the given services, hands
 * their binders to bindService, and runs each startService made since the last run() on them.
 * Robolectric lists bindService intents among the started ones too; those carry no extras and are
 * skipped.
 */
public final class ServiceHost {
    private final Application app;
    private final Map<ComponentName, Service> services = new HashMap<>();

    @SafeVarargs
    public ServiceHost(Application app, Class<? extends Service>... classes) {
        this.app = app;
        for (Class<? extends Service> type : classes) {
            Intent intent = new Intent(app, type);
            Service service = Robolectric.buildService(type, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
            services.put(intent.getComponent(), service);
        }
    }

    public void run() {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Service service = services.get(intent.getComponent());
            if (service != null && intent.getExtras() != null) service.onStartCommand(intent, 0, 1);
        }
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

    @SuppressWarnings("unchecked")
    public <T extends Service> T get(Class<T> type) {
        return (T) services.get(new ComponentName(app, type));
    }
}
