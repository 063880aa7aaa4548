/*
 * Reports whether the device has a usable network through ConnectivityManager. From API 23 it
 * checks the active network's capabilities for one of three accepted transports. On older versions
 * it uses the connected-or-connecting state of NetworkInfo instead.
 */
package com.sollavia.sdk.infrastructure.network;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkServiceImpl implements NetworkService {
    public final ConnectivityManager connectivityManager;

    public NetworkServiceImpl(ConnectivityManager connectivityManager) {
        Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
        this.connectivityManager = connectivityManager;
    }

    @Override
    public boolean isNetworkAvailable() {
        if (Build.VERSION.SDK_INT >= 23) {
            return hasSupportedTransport();
        }
        // On the pre-23 path, having no active network info counts as unavailable.
        NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        return activeNetworkInfo.isConnectedOrConnecting();
    }

    @RequiresApi(23)
    public final boolean hasSupportedTransport() {
        // Null capabilities, as when there is no active network, give false; otherwise any one of
        // the three listed transport constants is enough.
        NetworkCapabilities networkCapabilities = this.connectivityManager.getNetworkCapabilities(this.connectivityManager.getActiveNetwork());
        return networkCapabilities != null && (networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(3));
    }
}
