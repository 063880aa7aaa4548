/*
 * Declares the register requests, each paired with a LegicCallback method that reports its result:
 * confirmRegister with onConfirmRegistration, initRegister with onInitRegistration, and logout
 * with onLogoutResult.
 */
package com.sollavia.sdk.feature.register.manager;

import com.sollavia.sdk.core.responses.ConfirmRegisterDelegate;
import com.sollavia.sdk.core.responses.InitRegisterDelegate;
import com.sollavia.sdk.core.responses.LogoutDelegate;
import com.sollavia.sdk.domain.ConfirmMethod;
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;

import result.LegicResult;

import callback.LegicCallback;

/**
 * Extending LegicCallback lets one object both start a request and receive the result the library
 * reports for it.
 */
public interface TelmerexRegister extends LegicCallback {

    void confirmRegister(String token, ConfirmRegisterDelegate delegate);

    @Override
    void onConfirmRegistration(LegicResult result);

    void initRegister(String id, ConfirmMethod confirm, InitRegisterDelegate delegate);

    @Override
    void onInitRegistration(LegicResult result);

    void logout(LogoutDelegate delegate);

    @Override
    void onLogoutResult(LegicResult result);

    /**
     * Callers must handle TelmerexMobileSdkException when the registration state can't be read.
     */
    boolean isRegistered() throws TelmerexMobileSdkException;
}
