/*
 * The registration calls answer through delegates, except isRegistered, which returns its answer
 * directly. logOut is a default alias that forwards to logout with the same delegate.
 */
package com.sollavia.sdk.feature.register.interactor;

import com.sollavia.sdk.core.responses.ConfirmRegisterDelegate;
import com.sollavia.sdk.core.responses.InitRegisterDelegate;
import com.sollavia.sdk.core.responses.LogoutDelegate;
import com.sollavia.sdk.domain.ConfirmMethod;

public interface RegisterInteractor {
    void initRegister(String id, ConfirmMethod confirm, InitRegisterDelegate delegate);

    void confirmRegister(String token, ConfirmRegisterDelegate delegate);

    boolean isRegistered();

    void logout(LogoutDelegate delegate);

    default void logOut(LogoutDelegate delegate) {
        logout(delegate);
    }
}
