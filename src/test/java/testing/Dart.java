package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dordarex.ddc.blu.MainActivity;
import com.microsoft.appcenter.AppCenter;

import io.flutter.embedding.engine.dart.DartExecutor;

import org.robolectric.Robolectric;

/** Plays the Dart side in tests: the app's MainActivity with its registered plugins. */
public final class Dart {
    public final MainActivity activity;
    public final DartExecutor messenger;

    private Dart(MainActivity activity) {
        this.activity = activity;
        this.messenger = activity.getFlutterEngine().getDartExecutor();
    }

    public static Dart start() {
        AppCenter.setNetworkRequestsAllowed(false);
        return new Dart(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Sends a call, waits up to five seconds for the answer and returns it as text. */
    public String call(String channel, String method, Object arguments) {
        DartExecutor.Reply reply = messenger.send(channel, method, arguments);
        for (int i = 0; i < 500 && !reply.answered(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        return reply.toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
