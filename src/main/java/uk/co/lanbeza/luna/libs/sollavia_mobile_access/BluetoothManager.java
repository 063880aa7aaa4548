/*
 * Reports whether Bluetooth is on by invoking "isBluetoothActive" with true or false on the method
 * channel. initialize registers a receiver for adapter state changes and then sends the current
 * state once. deinitialize unregisters that same lazily created receiver instance.
 */
package uk.co.lanbeza.luna.libs.sollavia_mobile_access;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import java.util.Objects;

import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;

/**
 * The Bluetooth Manager tracks Bluetooth adapter state changes and reports them over the method channel used by the
 * mobile access plugin.
 */
public final class BluetoothManager {

  /* Tag for debug related log messages. */
  public static final String TAG = "Bluetooth Manager";

  public static final Companion Companion = new Companion();

  /* A method channel used to report the Bluetooth state to the plugin's caller. */
  private final MethodChannel channel;

  /* The receiver handed out for registering, kept so that the same instance can be unregistered. */
  private BroadcastReceiver bluetoothBroadcastReceiver;

  public BluetoothManager(final MethodChannel channel) {
    this.channel = channel;
  }

  /**
   * Registering before reading the current state means a change that happens in between still
   * reaches the channel.
   */
  public final void initialize(final Context context) {
    registerBluetoothBroadcastReceiver(context);
    getBluetoothState();
  }

  public final void deinitialize(final Context context) {
    deRegisterBluetoothBroadcastReceiver(context);
  }

  /**
   * A device with no adapter sends nothing, so the caller gets no initial value.
   */
  private void getBluetoothState() {
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    if (adapter != null) {
      if (adapter.isEnabled()) {
        if (channel != null) {
          channel.invokeMethod("isBluetoothActive", true);
        }
      } else {
        if (channel != null) {
          channel.invokeMethod("isBluetoothActive", false);
        }
      }
    }
  }

  private void registerBluetoothBroadcastReceiver(final Context context) {
    final IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
    context.registerReceiver(getBluetoothBroadcastReceiver(), filter);
  }

  /**
   * Android throws when a receiver that was not registered is unregistered. That exception is only
   * logged here, so a repeated or unmatched deinitialize call does not throw.
   */
  private void deRegisterBluetoothBroadcastReceiver(final Context context) {
    try {
      context.unregisterReceiver(getBluetoothBroadcastReceiver());
    } catch (final Exception e) {
      Log.d(TAG, "Unregister receiver: " + e);
    }
  }

  /**
   * Created once and cached, so that unregistering passes the exact instance that registering
   * used. Android matches receivers by identity.
   */
  private BroadcastReceiver getBluetoothBroadcastReceiver() {
    if (bluetoothBroadcastReceiver == null) {
      bluetoothBroadcastReceiver = new MAMBroadcastReceiver() {
        @Override
        public void onMAMReceive(Context context, Intent intent) {
          if (Objects.equals( intent.getAction(), BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing state extra reads as ERROR, which matches no case. The same holds for the
            // turning-on and turning-off transitions, so only the settled ON and OFF states reach
            // the channel.
            final int bluetoothState = intent.getIntExtra( BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

            switch (bluetoothState) {
              case BluetoothAdapter.STATE_ON: {
                if (channel != null) {
                  channel.invokeMethod("isBluetoothActive", true);
                }
                break;
              }

              case BluetoothAdapter.STATE_OFF: {
                if (channel != null) {
                  channel.invokeMethod("isBluetoothActive", false);
                }
                break;
              }
            }
          }
        }
      };
    }
    return bluetoothBroadcastReceiver;
  }

  public static final class Companion {
    private Companion() {}
  }
}
