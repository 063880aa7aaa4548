package plugin.sellaren

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.sellaren.ips.PositioningApi;

import java.util.ArrayList;

import uk.co.lanbeza.luna.libs.sellaren_ips.SellarenService;

/**
 * A main entry point for a Service running IPS platform in the background.
 *
 * <p>It is responsible for initialization and maintaining connections.
 *
 * <p>The plugin should be started by calling the {@link #start} method.
 *
 * <p>When the service is no longer needed or in the cleanup step it can be stopped by calling
 * the {@link #stop} method.
 */
object SellarenIpsPlugin {
    val listeners: MutableMap<String, PositioningApi.Listener> = mutableMapOf()
    var service: SellarenService? = null
        private set
    private var connected: Boolean = false
    private var boundContext: Context? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.v("SellarenIpsPlugin", "SellarenService connected.")
            // This cast only works when SellarenService runs in this process and returns its
            // ServiceBinder.
            val binder = service as SellarenService.ServiceBinder
            // Qualified because the parameter named service hides the property.
            this@SellarenIpsPlugin.service = binder.service
            connected = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Log.v("SellarenIpsPlugin", "SellarenService disconnected.")
            service = null
            connected = false
        }
    }

    /**
     * Starts and binds SellarenService. Both positioning options default to `false`.
     */
    fun start(
        context: Context,
        apiKey: String,
        mapKeys: ArrayList<String>,
        withNativePositioningFallback: Boolean = false,
        withMockPositioningProvider: Boolean = false
    ) {
        // Start SellarenService
        Log.v("SellarenIpsPlugin", "Map KEYS: $mapKeys")
        val intent = Intent(context, SellarenService::class.java).apply {
            putExtra("apiKey", apiKey)
            putExtra("mapKeys", mapKeys)
            putExtra("withNativePositioningFallback", withNativePositioningFallback)
            // The mock flag is sent under a key that differs from the parameter name.
            putExtra("withSpicaMockPositioningProvider", withMockPositioningProvider)
        }
        // Started as well as bound, so the service keeps running on its own rather than only while
        // a binding exists.
        context.startService(intent)
        val bindIntent = Intent(context, SellarenService::class.java)
        // Binding is asynchronous, so service stays null until onServiceConnected runs. It is made on
        // the application context, which outlives an activity caller, so stop can always release it.
        boundContext = context.applicationContext
        boundContext?.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Stops the connected SellarenService, if any.
     */
    fun stop() {
        // Shutdown does nothing before the connection is made or after it drops.
        service?.shutdown()
        boundContext?.unbindService(connection)
        boundContext = null
        connected = false
    }

    fun addListener(tag: String, listener: PositioningApi.Listener) {
        // Each tag holds one listener, so a second add with the same tag replaces the first.
        listeners[tag] = listener
    }

    fun removeListener(tag: String) {
        listeners.remove(tag)
    }
}
