/*
 * The states an access start can end in: not started, not registered, or success.
 */
package com.sollavia.sdk.feature.access.interactor;

public enum AccessStartState {
    NOT_STARTED,
    NOT_REGISTERED,
    SUCCESS
}
