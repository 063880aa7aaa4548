/*
 * Implements the TELMEREX manager interface as a pure dispatcher: each call is routed to one of
 * five injected managers covering start, registration, key access, backend and utilities. The
 * class holds no state beyond those five references, which are fixed at construction. Most methods
 * first reject null reference arguments through Kotlin's Intrinsics checks and then forward the
 * call; asynchronous outcomes come back through the delegate the caller supplies. Two methods add
 * logic of their own: isRegistered turns any exception into false, and setPushToken converts the
 * SDK push type into the TELMEREX push type before forwarding.
 */
package com.sollavia.sdk.feature;

import com.sollavia.sdk.core.responses.ActivateKeysDelegate;
import com.sollavia.sdk.core.responses.AddKeyDelegate;
import com.sollavia.sdk.core.responses.BackendSynchronizeDelegate;
import com.sollavia.sdk.core.responses.ConfirmRegisterDelegate;
import com.sollavia.sdk.core.responses.DeactivateKeysDelegate;
import com.sollavia.sdk.core.responses.HandleMessageDelegate;
import com.sollavia.sdk.core.responses.InitRegisterDelegate;
import com.sollavia.sdk.core.responses.LogoutDelegate;
import com.sollavia.sdk.domain.Configuration;
import com.sollavia.sdk.domain.ConfirmMethod;
import com.sollavia.sdk.domain.PushType;
import com.sollavia.sdk.domain.assets.base.KeyType;
import com.sollavia.sdk.domain.assets.base.MainKey;
import com.sollavia.sdk.domain.assets.base.VirtualKey;
import com.sollavia.sdk.domain.response.StartResponse;
import com.sollavia.sdk.feature.access.manager.TelmerexAccess;
import com.sollavia.sdk.feature.backend.manager.TelmerexBackend;
import com.sollavia.sdk.feature.register.manager.TelmerexRegister;
import com.sollavia.sdk.feature.start.manager.TelmerexStart;
import com.sollavia.sdk.feature.utils.manager.TelmerexUtils;
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkPushType;
import com.telmerex.mobile.sdk.api.types.RfInterface;

import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class TelmerexManagerImpl implements TelmerexManager {
    /**
     * Used only by start, which hands it the configuration and continuation without any null
     * check.
     */
    public final TelmerexStart startManager;
    /**
     * Registration manager that serves confirmRegister, initRegister, isRegistered and logout.
     */
    public final TelmerexRegister registerManager;
    /**
     * Access manager that serves getMainKeys, activateKeys, deactivateKeys and setMessageHandler,
     * so it also receives the message handler set by callers.
     */
    public final TelmerexAccess accessManager;
    /**
     * Backend manager that serves addKey, clearBackend, synchronizeBackend and resetBackend.
     */
    public final TelmerexBackend backendManager;
    /**
     * Utilities manager that serves the version query, the push token, secure and debug mode, and
     * startRfSession.
     */
    public final TelmerexUtils utilsManager;

    public TelmerexManagerImpl(TelmerexStart telmerexStart, TelmerexRegister telmerexRegister, TelmerexAccess telmerexAccess,
                            TelmerexBackend telmerexBackend, TelmerexUtils telmerexUtils) {
        // Every manager is passed to Intrinsics.checkNotNullParameter before any field is assigned.
        Intrinsics.checkNotNullParameter(telmerexStart, "telmerexStart");
        Intrinsics.checkNotNullParameter(telmerexRegister, "telmerexRegister");
        Intrinsics.checkNotNullParameter(telmerexAccess, "telmerexAccess");
        Intrinsics.checkNotNullParameter(telmerexBackend, "telmerexBackend");
        Intrinsics.checkNotNullParameter(telmerexUtils, "telmerexUtils");
        this.startManager = telmerexStart;
        this.registerManager = telmerexRegister;
        this.accessManager = telmerexAccess;
        this.backendManager = telmerexBackend;
        this.utilsManager = telmerexUtils;
    }

    @Override
    public Object start(Configuration configuration, Continuation<? super StartResponse> continuation) {
        // Neither argument is null-checked here, and the object returned by the start manager goes
        // back to the caller as is.
        return startManager.start(configuration, continuation);
    }

    @Override
    public void addKey(String keyName, Map<String, String> params, AddKeyDelegate delegate) {
        // The checks report the names keyName, params and delegate rather than the interface's
        // title and assetInfo, so a null failure message uses these names.
        Intrinsics.checkNotNullParameter(keyName, "keyName");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        backendManager.addKey(keyName, params, delegate);
    }

    @Override
    public void clearBackend() {
        backendManager.clearBackend();
    }

    @Override
    public void confirmRegister(String token, ConfirmRegisterDelegate confirmRegisterDelegate) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(confirmRegisterDelegate, "confirmRegisterDelegate");
        registerManager.confirmRegister(token, confirmRegisterDelegate);
    }

    @Override
    public String getTelmerexSdkVersion() {
        return utilsManager.getTelmerexSdkVersion();
    }

    @Override
    public void initRegister(String id, ConfirmMethod confirm, InitRegisterDelegate delegate) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(confirm, "confirm");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        registerManager.initRegister(id, confirm, delegate);
    }

    @Override
    public boolean isRegistered() {
        try {
            return registerManager.isRegistered();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setPushToken(String token, PushType pushType) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(pushType, "pushType");
        TelmerexUtils telmerexUtils = utilsManager;
        Intrinsics.checkNotNullParameter(pushType, "<this>");
        TelmerexMobileSdkPushType type;
        // Maps each PushType to the TELMEREX type of the same name. A PushType constant without a
        // case here throws NoWhenBranchMatchedException before the utils manager sees the token,
        // so a new push type needs a case added.
        switch (pushType) {
            case GCM:
                type = TelmerexMobileSdkPushType.GCM;
                break;
            case FCM:
                type = TelmerexMobileSdkPushType.FCM;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // This line is reached only for GCM or FCM, so the utils manager always receives a
        // non-null TELMEREX type.
        telmerexUtils.setPushToken(token, type);
    }

    @Override
    public void setSecureMode(boolean value) {
        // The flag goes straight to the utils manager and this class keeps no copy, so the current
        // mode cannot be read back from it.
        utilsManager.updateNfc(value);
    }

    @Override
    public void logout(LogoutDelegate logoutDelegate) {
        Intrinsics.checkNotNullParameter(logoutDelegate, "logoutDelegate");
        registerManager.logout(logoutDelegate);
    }

    @Override
    public List<MainKey> getMainKeys(List<? extends KeyType> keyTypes) {
        Intrinsics.checkNotNullParameter(keyTypes, "keyTypes");
        // Returns whatever list getAllKeys produces, with no copying or filtering here.
        return accessManager.getAllKeys(keyTypes);
    }

    @Override
    public void activateKeys(List<? extends KeyType> keyTypes, VirtualKey virtualKey, ActivateKeysDelegate activateKeysDelegate) {
        // virtualKey is forwarded without going through Intrinsics.checkNotNullParameter, unlike keyTypes and the delegate.
        Intrinsics.checkNotNullParameter(keyTypes, "keyTypes");
        Intrinsics.checkNotNullParameter(activateKeysDelegate, "activateKeysDelegate");
        accessManager.activateKeys(keyTypes, virtualKey, activateKeysDelegate);
    }

    @Override
    public void deactivateKeys(List<? extends KeyType> keyTypes, VirtualKey virtualKey, DeactivateKeysDelegate delegate) {
        // Same handling as activateKeys: virtualKey skips Intrinsics.checkNotNullParameter.
        Intrinsics.checkNotNullParameter(keyTypes, "keyTypes");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        accessManager.deactivateKeys(keyTypes, virtualKey, delegate);
    }

    @Override
    public void synchronizeBackend(BackendSynchronizeDelegate synchronizeDelegate) {
        Intrinsics.checkNotNullParameter(synchronizeDelegate, "synchronizeDelegate");
        backendManager.synchronizeBackend(synchronizeDelegate);
    }

    @Override
    public void resetBackend() throws TelmerexMobileSdkException {
        // Unlike isRegistered, a TelmerexMobileSdkException from the backend is not caught here
        // and reaches the caller.
        backendManager.resetBackend();
    }

    @Override
    public void setDebugMode(boolean value) {
        // As with setSecureMode, the flag is forwarded as given and nothing is stored here.
        utilsManager.updateBle(value);
    }

    @Override
    public void startRfSession(boolean enableDate, RfInterface rfInterface, HandleMessageDelegate handleMessageDelegate) {
        Intrinsics.checkNotNullParameter(rfInterface, "rfInterface");
        Intrinsics.checkNotNullParameter(handleMessageDelegate, "handleMessageDelegate");
        // The delegate passed here goes to the utils manager, separate from the handler set
        // through setMessageHandler, which goes to the access manager.
        utilsManager.sendDataToPeripheral(enableDate, rfInterface, handleMessageDelegate);
    }

    @Override
    public void setMessageHandler(HandleMessageDelegate handleMessageDelegate) {
        Intrinsics.checkNotNullParameter(handleMessageDelegate, "handleMessageDelegate");
        accessManager.setHandleMessageDelegate(handleMessageDelegate);
    }
}
