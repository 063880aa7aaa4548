/*
 * isConnected answers exactly as isNetworkAvailable does, so an implementation supplies only that
 * one check.
 */
package com.sollavia.sdk.infrastructure.network;

public interface NetworkService {
    boolean isNetworkAvailable();

    default boolean isConnected() {
        return isNetworkAvailable();
    }
}
