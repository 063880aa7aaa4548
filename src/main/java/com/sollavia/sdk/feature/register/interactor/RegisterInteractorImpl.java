/*
 * Checks local state before passing register requests on to TelmerexManager. initRegister and
 * confirmRegister first read the started flag from PreferenceService, then ask TelmerexManager
 * whether a registration exists. When either check fails they complete the delegate with an Error
 * at once. logout skips both checks, resets PreferenceService, and then forwards the request.
 */
package com.sollavia.sdk.feature.register.interactor;

import android.content.Context;

import com.sollavia.sdk.R;
import com.sollavia.sdk.core.cache.PreferenceService;
import com.sollavia.sdk.core.responses.ConfirmRegisterDelegate;
import com.sollavia.sdk.core.responses.InitRegisterDelegate;
import com.sollavia.sdk.core.responses.LogoutDelegate;
import com.sollavia.sdk.domain.ConfirmMethod;
import com.sollavia.sdk.domain.response.RegisterResponse;
import com.sollavia.sdk.domain.response.error.RegisterError;
import com.sollavia.sdk.feature.TelmerexManager;

/**
 * Each request is refused through its delegate, and the method returns before TelmerexManager is
 * called, unless the SDK is started and not yet registered.
 */
public final class RegisterInteractorImpl implements RegisterInteractor {

    public final Context context;
    public final PreferenceService preferenceService;
    public final TelmerexManager telmerexManager;

    public RegisterInteractorImpl(Context context, PreferenceService preferenceService,
                                  TelmerexManager telmerexManager) {
        this.context = context;
        this.preferenceService = preferenceService;
        this.telmerexManager = telmerexManager;
    }

    @Override
    public void logout(LogoutDelegate delegate) {
        // clear() runs first and setRegistered(false) runs after it, so the registered flag is
        // false when the backend logout starts.
        preferenceService.clear();
        preferenceService.setRegistered(false);
        // Local state is reset before the backend logout runs. The delegate receives only the
        // outcome from telmerexManager.
        telmerexManager.logout(delegate);
    }

    @Override
    public void confirmRegister(String token,
                                ConfirmRegisterDelegate delegate) {
        // The started check comes first, so an SDK that is not started reports SDK_NOT_STARTED
        // even when it is already registered, and TelmerexManager is not asked anything.
        if (!preferenceService.isSdkStarted()) {
            delegate.confirmRegisterComplete(new RegisterResponse.Error(
                    new RegisterError(RegisterError.ErrorType.SDK_NOT_STARTED,
                            this.context.getString(R.string.sdkNotStarted))));
            return;
        }
        if (telmerexManager.isRegistered()) {
            // No explicit text: the error's default text is used
            delegate.confirmRegisterComplete(new RegisterResponse.Error(
                    new RegisterError(RegisterError.ErrorType.ALREADY_REGISTERED, null, 2, null)));
            return;
        }
        // The delegate is handed on unchanged and completed by TelmerexManager; this method itself
        // returns nothing to it.
        telmerexManager.confirmRegister(token, delegate);
    }

    @Override
    public boolean isRegistered() {
        // The answer comes from TelmerexManager, not from the registered flag kept in
        // PreferenceService.
        return telmerexManager.isRegistered();
    }

    @Override
    public void initRegister(String id, ConfirmMethod confirm,
                             InitRegisterDelegate delegate) {
        if (!preferenceService.isSdkStarted()) {
            delegate.initRegisterComplete(new RegisterResponse.Error(
                    new RegisterError(RegisterError.ErrorType.SDK_NOT_STARTED,
                            this.context.getString(R.string.sdkNotStarted))));
            return;
        }
        if (telmerexManager.isRegistered()) {
            // Unlike confirmRegister, this ALREADY_REGISTERED error carries the text of the
            // alreadyRegistered string resource.
            delegate.initRegisterComplete(new RegisterResponse.Error(
                    new RegisterError(RegisterError.ErrorType.ALREADY_REGISTERED,
                            this.context.getString(R.string.alreadyRegistered))));
            return;
        }
        telmerexManager.initRegister(id, confirm, delegate);
    }
}
