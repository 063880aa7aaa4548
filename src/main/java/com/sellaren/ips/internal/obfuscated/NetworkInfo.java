/*
 * Answers whether the active network is connected and what its type name is, asking Android's
 * connectivity service afresh on each query.
 */
package com.sellaren.ips.internal.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * The device's network state, as reported with server requests.
 */
public class NetworkInfo {
    private final ConnectivityManager connectivityManager;

    protected NetworkInfo(Context context) {
        // getSystemService may return null, so both queries check the manager and treat its
        // absence as having no active network.
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        android.net.NetworkInfo active = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return active != null && active.isConnected();
    }

    /**
     * The active network's type name, or "NONE".
     */
    public String getNetworkType() {
        android.net.NetworkInfo active = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return active == null ? "NONE" : active.getTypeName();
    }

    /**
     * Holds the context until build is called, then creates the instance through the protected
     * constructor.
     */
    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public NetworkInfo build() {
            return new NetworkInfo(context);
        }
    }
}
