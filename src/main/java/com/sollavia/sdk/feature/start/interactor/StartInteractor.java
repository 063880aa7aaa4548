/*
 * Declares a coroutine-style start operation that takes a Configuration and delivers a
 * StartResponse through its Continuation.
 */
package com.sollavia.sdk.feature.start.interactor;

import com.sollavia.sdk.domain.Configuration;
import com.sollavia.sdk.domain.response.StartResponse;

import kotlin.coroutines.Continuation;

public interface StartInteractor {
    Object start(Configuration configuration, Continuation<? super StartResponse> continuation);
}
