/*
 * Checks and waits for location permissions. Each await function polls its matching check once a
 * second and suspends the caller until the grant appears. The background check falls back to the
 * foreground check on older Android versions.
 */
package uk.co.lanbeza.lunasdk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay

internal object LocationUtils {
    /**
     * Has no timeout and ends only when the permission is seen or the coroutine is cancelled,
     * since delay is cancellable.
     */
    suspend fun awaitBackgroundLocationPermissionGranted(context: Context) {
        while (!isBackgroundLocationPermissionGranted(context)) {
            println("Awaiting location authorization...")
            delay(1000)
        }
    }
    suspend fun awaitLocationPermissionGranted(context: Context) {
        while (!isLocationPermissionGranted(context)) {
            println("Awaiting location authorization...")
            delay(1000)
        }
    }
    fun isBackgroundLocationPermissionGranted(context: Context): Boolean {
        // ACCESS_BACKGROUND_LOCATION exists only from Android 10 (Q); below that, foreground
        // access also covers background use.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            isLocationPermissionGranted(context)
        }
    }
    fun isLocationPermissionGranted(context: Context): Boolean {
        // Requires both fine and coarse grants, so coarse alone returns false.
        return ContextCompat.checkSelfPermission(context,
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,
            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
}
