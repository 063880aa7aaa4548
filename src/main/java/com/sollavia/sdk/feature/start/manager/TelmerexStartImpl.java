/*
 * Starts the wrapped SDK for a Configuration and reports the outcome as a StartResponse. It first
 * adds the register, access, backend and utils managers to the wrapper as listeners, then starts
 * the wrapper with the app id, user, password and URL. A TelmerexMobileSdkException becomes a
 * logged error and an Error response. Otherwise the SDK version is logged and a Success with no
 * Security value is returned.
 */
package com.sollavia.sdk.feature.start.manager;

import android.content.Context;

import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.domain.ComponentType;
import com.sollavia.sdk.domain.Configuration;
import com.sollavia.sdk.domain.logs.ErrorModel;
import com.sollavia.sdk.domain.logs.LogType;
import com.sollavia.sdk.domain.response.StartResponse;
import com.sollavia.sdk.domain.response.error.ErrorMappersKt;
import com.sollavia.sdk.domain.response.error.SollaviaError;
import com.sollavia.sdk.feature.access.manager.TelmerexAccess;
import com.sollavia.sdk.feature.backend.manager.TelmerexBackend;
import com.sollavia.sdk.feature.register.manager.TelmerexRegister;
import com.sollavia.sdk.feature.utils.manager.TelmerexUtils;
import com.sollavia.sdk.wrapper.TelmerexWrapper;
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;

import kotlin.coroutines.Continuation;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

/**
 * Registers the four managers as the Telmerex SDK's listeners and starts the SDK. It answers at once,
 * without suspending.
 */
public final class TelmerexStartImpl implements TelmerexStart {
    public final Context context;
    public final LogsRepository logsRepository;
    public final TelmerexWrapper telmerexWrapper;
    public final TelmerexRegister telmerexRegister;
    public final TelmerexAccess telmerexAccess;
    public final TelmerexBackend telmerexBackend;
    public final TelmerexUtils telmerexUtils;

    public TelmerexStartImpl(Context context, LogsRepository logsRepository, TelmerexWrapper telmerexWrapper,
                             TelmerexRegister telmerexRegister, TelmerexAccess telmerexAccess,
                             TelmerexBackend telmerexBackend, TelmerexUtils telmerexUtils) {
        this.context = context;
        this.logsRepository = logsRepository;
        this.telmerexWrapper = telmerexWrapper;
        this.telmerexRegister = telmerexRegister;
        this.telmerexAccess = telmerexAccess;
        this.telmerexBackend = telmerexBackend;
        this.telmerexUtils = telmerexUtils;
    }

    @Override
    public Object start(Configuration configuration, Continuation<? super StartResponse> continuation) {
        // The listeners are added before start, so any callback the wrapper fires during start
        // already reaches the four managers.
        telmerexWrapper.addListener(telmerexRegister);
        telmerexWrapper.addListener(telmerexAccess);
        telmerexWrapper.addListener(telmerexBackend);
        telmerexWrapper.addListener(telmerexUtils);
        // Only TelmerexMobileSdkException is caught. Any other exception from start goes to the
        // caller, and the listeners stay added.
        try {
            telmerexWrapper.start(configuration.getMobileAppId(), configuration.getUserName(),
                    configuration.getPassword(), configuration.getServerUrl());
        } catch (TelmerexMobileSdkException e) {
            // With null text, toSollaviaError keeps the reason's own reasonText. A status with no
            // reason, a reason that isn't SDK_ERROR, or an SDK error name with no matching
            // ErrorType all become GENERAL_ERROR.
            SollaviaError error = ErrorMappersKt.toSollaviaError(e.s, null);
            // The four-argument ErrorModel constructor dates the entry now.
            logsRepository.logError(new ErrorModel("TelmerexStartImpl", "start", error.getType().name(), error.getText()));
            return new StartResponse.Error(error);
        }
        // Mask 48 sets bits 0x10 and 0x20, so the two trailing nulls are ignored and log's fifth
        // and sixth parameters take their defaults. The entry records the SDK version under the
        // TELMEREX component.
        LogsRepository.DefaultImpls.log$default(logsRepository, ComponentType.TELMEREX, LogType.INFO, "startTelmerex",
                MapsKt.mapOf(TuplesKt.to("version", telmerexWrapper.getTelmerexSdkVersion())), null, null, 48, null);
        return new StartResponse.Success(null);
    }
}
