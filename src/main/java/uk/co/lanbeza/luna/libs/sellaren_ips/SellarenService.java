package uk.co.lanbeza.luna.libs.sellaren_ips;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.microsoft.intune.mam.client.app.MAMService;
import com.microsoft.intune.mam.client.os.MAMBinder;
import com.sellaren.ips.ApiKey;
import com.sellaren.ips.FloorId;
import com.sellaren.ips.Location;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenIPS;
import com.sellaren.ips.SellarenIPSError;
import com.sellaren.ips.SellarenIPSHandle;
import com.sellaren.ips.SellarenIPSManager;
import com.sellaren.ips.SellarenLocationSource;
import com.sellaren.ips.Subscription;
import com.sellaren.ips.mocking.SimpleMockPositioningProvider;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The SellarenService runs Sellaren indoor positioning and forwards its updates to the plugin's listeners.
 */

public final class SellarenService extends MAMService {

  /* Tag for debug related log messages. */
  public static final String TAG = "SellarenService";

  public static final Companion Companion = new Companion();

  /*
   * Communication with our parent service is handled using a binder. The same binder instance is returned for every
   * onBind() call.
   */
  private final ServiceBinder binder = new ServiceBinder();
  /* The Sellaren state of our service. */
  private final MutableStateFlow<SellarenIPSHandle> handleState = StateFlowKt.MutableStateFlow( null );
  /* Set once the service is destroyed, so that a handle attached afterwards is detached straight away. */
  private boolean destroyed;
  /* The SellarenIPSManager built from the start command */
  private SellarenIPSManager ipsManager;
  /* Notification to run the service in the foreground with, if any */
  private Notification foregroundNotification;
  /* Maintain a subscription to the Sellaren status */
  private Subscription statusSubscription;
  /* Maintain a subscription to the Sellaren location */
  private Subscription locationSubscription;
  /* Receives the SDK handle once the manager has attached. */
  private final SellarenIPSManager.AttachCallback attachCallback = new SellarenIPSManager.AttachCallback() {
    @Override
    public void onAttached(final SellarenIPSHandle sdk) {
      onSdkAttached(sdk);
    }
  };
  private final PositioningForwarder positioningListener = new PositioningForwarder();
  /*
   * The generic status listener we subscribed, it shows a toast for each error the SDK reports.
   */
  private final SellarenIPS.StatusListener statusListener = new SellarenIPS.StatusListener() {
    @Override
    public void onError(final SellarenIPSError error) {
      onStatusError(error);
    }
  };

  private void onSdkAttached(final SellarenIPSHandle sdk) {
    attachHandle(sdk);
  }

  private void onStatusError(final SellarenIPSError error) {
    showError(error);
  }

  /**
   * Any earlier handle and manager are torn down first, so a repeated start command replaces
   * rather than adds a manager.
   */
  private void initializeManager(
      final String apiKey,
      final ArrayList<String> mapKeys,
      final boolean withNativePositioningFallback,
      final boolean withMockPositioningProvider
  ) {
    teardownHandle();
    if (ipsManager != null) {
      ipsManager.terminate();
    }
    ipsManager = null;

    SellarenIPSManager.Builder builder = new SellarenIPSManager.Builder(getApplicationContext())
        .withApiKey(new ApiKey(apiKey));


    // mapKeys must be non-null; onMAMStartCommand checks this before calling.
    ArrayList<MapKey> mapKeyList = new ArrayList<>(mapKeys.size());
    for (String mapKey : mapKeys) {
      mapKeyList.add(new MapKey(mapKey));
    }

    builder = builder.withMapKeys(mapKeyList)
        .withWayfinding()
        .withLogLevel(Log.ERROR);

    // Pass through show foreground notification only if not null
    if (foregroundNotification != null) {
      // Uses notification id 1, the same id onMAMStartCommand passes to startForeground.
      builder = builder.withForegroundNotification(1, foregroundNotification);
    }

    // Pass through use native positioning fallback only true
    if (withNativePositioningFallback) {
      // The native fallback takes precedence: with both flags set, the mock provider is not
      // installed.
      builder = builder.withNativePositioningFallback();

      // Otherwise, when requested, replay a fixed route there and back with the mock positioning provider.
    } else if (withMockPositioningProvider) {
      // Every point's timestamp is taken when the route is built, not when it is replayed.
      List<Location> mockRoute = Arrays.asList(
          new Location(
              52.48917042,
              -1.88820244,
              new FloorId("0"),
              5.0d,
              new SellarenLocationSource(new MapKey("YOUR_MAP_KEY")),
              new Date()
          ),
          new Location(
              52.48918699,
              -1.88817066,
              new FloorId("0"),
              5.0d,
              new SellarenLocationSource(new MapKey("YOUR_MAP_KEY")),
              new Date()
          ),
          new Location(
              52.48920829,
              -1.88813262,
              new FloorId("0"),
              5.0d,
              new SellarenLocationSource(new MapKey("YOUR_MAP_KEY")),
              new Date()
          ),
          new Location(
              52.48924305,
              -1.88806959,
              new FloorId("0"),
              5.0d,
              new SellarenLocationSource(new MapKey("YOUR_MAP_KEY")),
              new Date()
          ),
          new Location(
              52.48926776,
              -1.88802554,
              new FloorId("0"),
              5.0d,
              new SellarenLocationSource(new MapKey("YOUR_MAP_KEY")),
              new Date()
          ),
          new Location(
              52.4892937,
              -1.88801672,
              new FloorId("0"),
              5.0d,
              new SellarenLocationSource(new MapKey("YOUR_MAP_KEY")),
              new Date()
          )
      );
      // The route is followed by its reverse, so playback runs out and back: 6 points, then the
      // same 6 reversed, 12 in all.
      builder = builder.withMockPositioningProvider(
          new SimpleMockPositioningProvider(
              CollectionsKt.plus(mockRoute, CollectionsKt.reversed(mockRoute)), 1300L)
      );
    }

    SellarenIPSManager sellarenIPSManager = builder.build();
    sellarenIPSManager.initialize();
    // ipsManager is assigned only after initialize() returns.
    ipsManager = sellarenIPSManager;
  }

  /**
   * A handle that arrives after onDestroy is detached at once and not stored, because shutdown has
   * already run.
   */
  private void attachHandle(final SellarenIPSHandle sdk) {
    if (destroyed) {
      sdk.detach();
      return;
    }
    this.handleState.setValue( sdk );

    // Both subscriptions are kept so teardownHandle can unsubscribe them later.
    statusSubscription = this.handleState.getValue().addStatusListener( statusListener );
    locationSubscription = this.handleState.getValue().positioning().addListener( positioningListener );

    // If we have a foreground notification, then start the location service in the foreground, otherwise start it
    // normally
    if( foregroundNotification == null )
    {
      this.handleState.getValue().start();
    }
    else
    {
      this.handleState.getValue().startAsForegroundService();
    }
  }

  /**
   * String.format below uses the default locale for the %d error code.
   */
  @SuppressLint( "DefaultLocale" )
  private void showError( final SellarenIPSError error )
  {
    String errorDescription;
    // Several SDK errors share one user-facing message. Any other error shows its name and numeric
    // code.
    switch( error )
    {
      case FailedToLoadMapData:
      case FailedToLoadZoneDetectionData:
        errorDescription = "Problem loading wayfinding data and associated features. Please retry or contact your local support team for help.";
        break;
      case BLENotAvailable:
        errorDescription = "Bluetooth is not available on this device. Wayfinding features are disabled.";
        break;
      case BLENotEnabled:
        errorDescription = "Bluetooth is not enabled on your device. Please enable this to use wayfinding features.";
        break;
      case WiFiNotEnabled:
      case FailedToLoadMapDataDueToNoInternetConnection:
        errorDescription = "No internet connection. Wayfinding features are unavailable until you reconnect to the internet.";
        break;
      default:
        String format = "An error occurred: %s (%d)";
        Object[] args = new Object[]{
            error.toString(),
            error.getErrorCode()

        };

        errorDescription = String.format(format, Arrays.copyOf(args, 2));
    }
    Toast.makeText( this, errorDescription, Toast.LENGTH_LONG ).show();
  }

  /**
   * Attaches to the manager in power save mode; the SellarenIPSHandle arrives through the attach callback.
   */
  private void enablePowerSaveMode() {
    // Requires initializeManager to have run first; otherwise requireNonNull throws.
    final SellarenIPSManager sdk = ipsManager;
    Objects.requireNonNull(sdk);
    sdk.attachPowerSaveMode( this, attachCallback );
  }

  /**
   * Listeners are released first, then the handle is stopped and detached. The state is cleared
   * last so observers see null. Each step checks for null, so this can run when no handle was
   * attached.
   */
  private void teardownHandle() {
    if (locationSubscription != null) {
      locationSubscription.unsubscribe();
    }

    if (statusSubscription != null) {
      statusSubscription.unsubscribe();
    }

    if (handleState.getValue() != null) {
      handleState.getValue().stop();
    }

    if (handleState.getValue() != null) {
      handleState.getValue().detach();
    }

    handleState.setValue(null);
  }

  /**
   * @return The state holding the handle currently in use.
   */
  public final MutableStateFlow<SellarenIPSHandle> getHandleState() {
    return this.handleState;
  }

  /**
   * Shutdown the Sellaren service: stops and detaches the current SellarenIPSHandle and terminates the manager. Unless the
   * service is being destroyed, it also stops itself.
   */
  public final void shutdown() {
    teardownHandle();

    if( ipsManager != null )
    {
      ipsManager.terminate();
    }
    ipsManager = null;

    // During onDestroy the service is already going away, so stopForeground and stopSelf are
    // skipped.
    if( !destroyed ) {
      if (foregroundNotification != null) {
        stopForeground(true);
      }
      stopSelf();
    }
  }

  @Override
  public void onMAMCreate() {
  }

  @Override
  public void onDestroy() {
    Toast.makeText(this, "Background positioning service stopping.", Toast.LENGTH_SHORT).show();

    // Set before shutdown so that shutdown skips stopSelf and any later attach callback detaches
    // immediately.
    destroyed = true;
    shutdown();
  }

  @Override
  public IBinder onMAMBind( final Intent intent ) {
    return binder;
  }

  @Override
  public int onMAMStartCommand(Intent intent, int flags, int startId) {
    if (intent == null) {
      stopSelf(startId);
      return START_NOT_STICKY;
    }

    // Goes to the foreground before the manager is built, and only when a notification has been
    // set.
    if (foregroundNotification != null) {
      startForeground(1, foregroundNotification);
    }

    Toast.makeText(this, "Background positioning service starting.", Toast.LENGTH_SHORT).show();

    // apiKey and mapKeys are required extras; a missing one throws NullPointerException.
    String apiKey = intent.getStringExtra("apiKey");
    Objects.requireNonNull(apiKey);

    ArrayList<String> mapKeys = intent.getStringArrayListExtra("mapKeys");
    Objects.requireNonNull(mapKeys);

    initializeManager(
        apiKey,
        mapKeys,
        intent.getBooleanExtra("withNativePositioningFallback", false),
        intent.getBooleanExtra("withSpicaMockPositioningProvider", false)
    );

    // Always attaches in power save mode. The handle arrives later through attachCallback, not
    // from this call.
    enablePowerSaveMode();

    return super.onMAMStartCommand(intent, flags, startId);
  }

  /**
   * Very simple binder, that lets clients in the same process bind to the service and get access to the service itself.
   */
  public final class ServiceBinder extends MAMBinder {
    public ServiceBinder() {
      super();
    }

    /**
     * Returns the service object itself, so this only works for clients in the same process.
     */
    public final SellarenService getService() {
      return SellarenService.this;
    }
  }

  public static final class Companion {
    public Companion() {}
  }
}
