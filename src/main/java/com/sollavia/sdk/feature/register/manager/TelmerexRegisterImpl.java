/*
 * Passes register requests to TelmerexWrapper and routes the LegicResult callbacks back to the
 * caller's delegate. Each request method first stores its delegate in a field, then logs the
 * outgoing call, then calls the wrapper. The matching callback reads that field, logs the outcome,
 * and completes the delegate with Success or Error. A request must therefore come before its
 * callback, and a second request of the same kind replaces the stored delegate. Null results and
 * failures both become Error responses, except for one init case that counts as success.
 */
package com.sollavia.sdk.feature.register.manager;

import android.content.Context;

import com.sollavia.sdk.R;
import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.core.responses.ConfirmRegisterDelegate;
import com.sollavia.sdk.core.responses.InitRegisterDelegate;
import com.sollavia.sdk.core.responses.LogoutDelegate;
import com.sollavia.sdk.domain.ComponentType;
import com.sollavia.sdk.domain.ConfirmMethod;
import com.sollavia.sdk.domain.Direction;
import com.sollavia.sdk.domain.logs.LogType;
import com.sollavia.sdk.domain.response.RegisterResponse;
import com.sollavia.sdk.domain.response.error.ErrorMappersKt;
import com.sollavia.sdk.domain.response.error.RegisterError;
import com.sollavia.sdk.wrapper.TelmerexWrapper;
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.types.LcConfirmationMethod;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkError;

import kotlin.TuplesKt;

import java.util.Date;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.MapsKt;

import result.LegicFailure;
import result.LegicResult;

public final class TelmerexRegisterImpl implements TelmerexRegister {

    public final Context context;
    public final LogsRepository logsRepository;
    public final TelmerexWrapper telmerexWrapper;
    /**
     * Written by confirmRegister and read back in onConfirmRegistration through
     * getConfirmRegisterDelegate; it holds one delegate at a time.
     */
    public ConfirmRegisterDelegate confirmRegisterDelegate;
    /**
     * Written by initRegister and read in onInitRegistration, which completes it on every branch.
     */
    public InitRegisterDelegate initDelegate;
    /**
     * Written by logout and read in onLogoutResult.
     */
    public LogoutDelegate logoutDelegate;

    public TelmerexRegisterImpl(Context context,
                             LogsRepository logsRepository,
                             TelmerexWrapper telmerexWrapper) {
        this.context = context;
        this.logsRepository = logsRepository;
        this.telmerexWrapper = telmerexWrapper;
    }

    @Override
    public void confirmRegister(String token, ConfirmRegisterDelegate delegate) {
        // The delegate is stored before the wrapper is called, so it is in place whenever
        // onConfirmRegistration runs.
        confirmRegisterDelegate = delegate;
        // The confirmation token is a credential and is not written to the log
        LogsRepository.DefaultImpls.log$default(
                logsRepository,
                ComponentType.CLOUD,
                LogType.INFO,
                "launchCofirmReg",
                MapsKt.mapOf(TuplesKt.to("status", "launchCofirmReg"), TuplesKt.to("token", "***")),
                Direction.OUTPUT,
                null,
                32,
                null
        );
        // The delegate is not completed here; only onConfirmRegistration completes it.
        telmerexWrapper.confirmRegistration(token);
    }

    @Override
    public void onLogoutResult(LegicResult result) {
        LogoutDelegate delegate = logoutDelegate;
        // A success needs a non-null result that reports isSuccess; a null result takes the error
        // branch.
        if (result != null && result.isSuccess()) {
            LogsRepository.DefaultImpls.log$default(
                    logsRepository,
                    ComponentType.CLOUD,
                    LogType.INFO,
                    "backendUnregisterDoneEvent",
                    MapsKt.mapOf(TuplesKt.to("status", "unRegisterSuccessfully")),
                    Direction.INPUT,
                    null,
                    32,
                    null
            );
            delegate.logoutDidComplete(RegisterResponse.Success.INSTANCE);
        } else {
            // A null result skips the mapper. A non-null failure is mapped into a RegisterError.
            RegisterError error = (result == null) ? null : ErrorMappersKt.toRegisterError$default(result, null, 1);
            // When there is no mapped error, for example after a null result, the fallback is
            // UNEXPECTED_ERROR built without explicit text.
            RegisterError registerError = (error == null)
                    ? new RegisterError(RegisterError.ErrorType.UNEXPECTED_ERROR, null, 2, null)
                    : error;

            // The warning joins the unregisterFail resource text, a space, and the error's text.
            LogsRepository.DefaultImpls.log$default(
                    logsRepository,
                    ComponentType.CLOUD,
                    LogType.WARNING,
                    context.getString(R.string.unregisterFail) + " " + registerError.getText(),
                    MapsKt.emptyMap(),
                    Direction.INPUT,
                    null,
                    32,
                    null
            );

            delegate.logoutDidComplete(new RegisterResponse.Error(registerError));
        }
    }

    @Override
    public void onConfirmRegistration(LegicResult registerInfo) {
        // A null result takes the else branch: a TELMEREX warning and an UNEXPECTED_ERROR carrying
        // the registrationStartNull text.
        if (registerInfo != null) {
            if (registerInfo.isSuccess()) {
                LogsRepository.DefaultImpls.log$default(
                        logsRepository,
                        ComponentType.CLOUD,
                        LogType.INFO,
                        "backendRegistrationFinishedDoneEvent",
                        MapsKt.mapOf(TuplesKt.to("status", "confirmRegisterSuccessfully")),
                        Direction.INPUT,
                        null,
                        32,
                        null
                );
                getConfirmRegisterDelegate().confirmRegisterComplete(RegisterResponse.Success.INSTANCE);
            } else {
                // A non-success result must carry a LegicFailure payload. Any other payload type
                // makes this cast throw ClassCastException before the delegate is completed. The
                // failure reason is appended directly after the resource text.
                LogsRepository.DefaultImpls.log$default(
                        logsRepository,
                        ComponentType.CLOUD,
                        LogType.WARNING,
                        context.getString(R.string.confirmRegisterFail) + ((LegicFailure) registerInfo.payload).reason,
                        MapsKt.emptyMap(),
                        Direction.INPUT,
                        null,
                        32,
                        null
                );
                // The delegate gets the mapped error, not the logged reason string.
                getConfirmRegisterDelegate().confirmRegisterComplete(
                        new RegisterResponse.Error(ErrorMappersKt.toRegisterError$default(registerInfo, null, 1)));
            }
        } else {
            // This path logs under component TELMEREX with an explicit timestamp, unlike the CLOUD
            // entries in this class.
            logsRepository.logResource(
                    ComponentType.TELMEREX,
                    LogType.WARNING,
                    R.string.registrationStartNull,
                    MapsKt.emptyMap(),
                    Direction.NONE,
                    new Date()
            );
            // The same registrationStartNull text is used for both the log entry and the error
            // given to the caller.
            RegisterError registerError = new RegisterError(
                    RegisterError.ErrorType.UNEXPECTED_ERROR,
                    context.getString(R.string.registrationStartNull)
            );
            getConfirmRegisterDelegate().confirmRegisterComplete(new RegisterResponse.Error(registerError));
        }
    }

    /**
     * onConfirmRegistration reaches the stored delegate only through this getter.
     */
    public final ConfirmRegisterDelegate getConfirmRegisterDelegate() {
        return confirmRegisterDelegate;
    }

    @Override
    public boolean isRegistered() throws TelmerexMobileSdkException {
        // A TelmerexMobileSdkException from the wrapper is not caught here; it goes to the caller,
        // as the interface declares.
        return telmerexWrapper.isRegistered();
    }

    @Override
    public void onInitRegistration(LegicResult registerInfo) {
        RegisterError registerError;
        // This reads the delegate stored by initRegister; each of the four branches below
        // completes it exactly once.
        InitRegisterDelegate initRegisterCallback = initDelegate;

        if (registerInfo != null) {
            // There are four outcomes. Success and a not-successful result whose errorCode is OK
            // both complete with Success. Any other errorCode completes with the mapped error. A
            // null result completes with UNEXPECTED_ERROR.
            if (registerInfo.isSuccess()) {
                LogsRepository.DefaultImpls.log$default(
                        logsRepository,
                        ComponentType.CLOUD,
                        LogType.INFO,
                        "backendRegistrationStartDoneEvent",
                        MapsKt.mapOf(TuplesKt.to("status", "registerSuccessfully")),
                        Direction.INPUT,
                        null,
                        32,
                        null
                );
                initRegisterCallback.initRegisterComplete(RegisterResponse.Success.INSTANCE);
            } else if (registerInfo.errorCode == TelmerexMobileSdkError.OK) {
                // Not successful but without an error code: treated as success with a warning
                LogsRepository.DefaultImpls.log$default(
                        logsRepository,
                        ComponentType.CLOUD,
                        LogType.INFO,
                        "backendRegistrationStartDoneEvent",
                        MapsKt.mapOf(TuplesKt.to("status", "registerSuccessfullyWithWarning"),
                                TuplesKt.to("reason", ((LegicFailure) registerInfo.payload).reason)),
                        Direction.INPUT,
                        null,
                        32,
                        null
                );
                // The caller sees the same plain Success as on the first branch; the warning and
                // its reason appear only in the log.
                initRegisterCallback.initRegisterComplete(RegisterResponse.Success.INSTANCE);
            } else {
                // The error is mapped once and used both for the logged reason and for the
                // delegate.
                registerError = ErrorMappersKt.toRegisterError$default(registerInfo, null, 1);

                LogsRepository.DefaultImpls.log$default(
                        logsRepository,
                        ComponentType.CLOUD,
                        LogType.WARNING,
                        "backendRegistrationStartDoneEvent",
                        MapsKt.mapOf(TuplesKt.to("status", "regiterFail"), TuplesKt.to("reason", registerError.getText())),
                        Direction.INPUT,
                        null,
                        32,
                        null
                );

                initRegisterCallback.initRegisterComplete(new RegisterResponse.Error(registerError));
            }
        } else {
            // The same event name is logged as on the other branches, with status regiterFail and
            // the registrationResponseNull text as its reason.
            LogsRepository.DefaultImpls.log$default(
                    logsRepository,
                    ComponentType.CLOUD,
                    LogType.WARNING,
                    "backendRegistrationStartDoneEvent",
                    MapsKt.mapOf(TuplesKt.to("status", "regiterFail"),
                            TuplesKt.to("reason", context.getString(R.string.registrationResponseNull))),
                    Direction.INPUT,
                    null,
                    32,
                    null
            );

            // The error text matches the logged reason.
            initRegisterCallback.initRegisterComplete(new RegisterResponse.Error(new RegisterError(
                    RegisterError.ErrorType.UNEXPECTED_ERROR,
                    context.getString(R.string.registrationResponseNull))));
        }
    }

    @Override
    public void initRegister(String id, ConfirmMethod confirm, InitRegisterDelegate delegate) {
        // The delegate is stored before logging and before the wrapper call, so onInitRegistration
        // can find it.
        this.initDelegate = delegate;
        // Unlike the token in confirmRegister, the id is logged as given. confirm.name() means a
        // null confirm throws NullPointerException here, before anything reaches the wrapper.
        LogsRepository.DefaultImpls.log$default(
                logsRepository,
                ComponentType.CLOUD,
                LogType.INFO,
                "launchInitialReg",
                MapsKt.mapOf(TuplesKt.to("status", "launchInitialReg"), TuplesKt.to("id", id),
                        TuplesKt.to("confirmMethod", confirm.name())),
                Direction.OUTPUT,
                null,
                32,
                null
        );
        LcConfirmationMethod confirmationMethod;
        // Maps the SDK's ConfirmMethod onto the library type: SMS to SMS, EMAIL to EMAIL, and
        // CUSTOM to NONE, so CUSTOM asks the library for no confirmation channel.
        switch (confirm) {
            case SMS:
                confirmationMethod = LcConfirmationMethod.SMS;
                break;
            case EMAIL:
                confirmationMethod = LcConfirmationMethod.EMAIL;
                break;
            case CUSTOM:
                confirmationMethod = LcConfirmationMethod.NONE;
                break;
            default:
                // Any constant without a case here throws, so a new ConfirmMethod value needs its
                // own mapping.
                throw new NoWhenBranchMatchedException();
        }
        // The result arrives through onInitRegistration, which completes initDelegate.
        telmerexWrapper.startRegistration(id, confirmationMethod);
    }

    @Override
    public void logout(LogoutDelegate delegate) {
        // This is stored for onLogoutResult, which completes it on both success and failure.
        this.logoutDelegate = delegate;
        // Unlike the other entries in this class, this one is logged under the SDK component and
        // passes null for the direction.
        LogsRepository.DefaultImpls.log$default(
                logsRepository,
                ComponentType.SDK,
                LogType.INFO,
                "launchLogout",
                MapsKt.mapOf(TuplesKt.to("status", "unregister")),
                null,
                null,
                48,
                null
        );
        // The delegate is completed later, from onLogoutResult.
        telmerexWrapper.unregister();
    }
}
