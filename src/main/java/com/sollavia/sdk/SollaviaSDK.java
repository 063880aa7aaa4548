/*
 * Declares the operations an app calls on the SDK. A request that takes a delegate returns
 * nothing, and its outcome reaches that delegate's callback later as one response object. Queries
 * such as isRegistered, getAllKeys, the log getters and the version getters answer directly.
 * Setters such as setPushToken, activateInterface and activateLogs report no result at all.
 */
package com.sollavia.sdk;

import com.sollavia.sdk.core.responses.AccessDelegate;
import com.sollavia.sdk.core.responses.ActivateKeysDelegate;
import com.sollavia.sdk.core.responses.AddKeyDelegate;
import com.sollavia.sdk.core.responses.ConfirmRegisterDelegate;
import com.sollavia.sdk.core.responses.DeactivateKeysDelegate;
import com.sollavia.sdk.core.responses.InitRegisterDelegate;
import com.sollavia.sdk.core.responses.LogoutDelegate;
import com.sollavia.sdk.core.responses.StartDelegate;
import com.sollavia.sdk.core.responses.SynchronizeDelegate;
import com.sollavia.sdk.domain.Configuration;
import com.sollavia.sdk.domain.ConfirmMethod;
import com.sollavia.sdk.domain.Interface;
import com.sollavia.sdk.domain.PushType;
import com.sollavia.sdk.domain.assets.base.VirtualKey;
import com.sollavia.sdk.domain.logs.ErrorModel;
import com.sollavia.sdk.domain.logs.LogModel;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

/**
 * The SDK's public API. Results of requests reach the delegates passed in.
 */
public interface SollaviaSDK {
    void start(Configuration configuration, StartDelegate delegate);

    void initRegister(String id, ConfirmMethod confirm, InitRegisterDelegate delegate);

    boolean isRegistered();

    void confirmRegister(String token, ConfirmRegisterDelegate delegate);

    void logOut(LogoutDelegate delegate);

    void setPushToken(String token, PushType pushType);

    /**
     * This delegate is set on its own rather than passed with a request, so AccessResponse results
     * are not tied to any one call.
     */
    void setAccessDelegate(AccessDelegate delegate);

    void synchronize(SynchronizeDelegate delegate);

    void addKey(String keyName, Map<String, String> params, AddKeyDelegate delegate);

    /**
     * Returns the keys at once instead of through a delegate, unlike addKey and the activation
     * calls.
     */
    List<VirtualKey> getAllKeys();

    /**
     * activateAllKeys and activateKey share ActivateKeysDelegate, so one implementation receives
     * both outcomes as a SollaviaResponse.
     */
    void activateAllKeys(ActivateKeysDelegate delegate);

    void deActivateAllKeys(DeactivateKeysDelegate delegate);

    void activateKey(VirtualKey key, ActivateKeysDelegate delegate);

    void deActivateKey(VirtualKey key, DeactivateKeysDelegate delegate);

    void activateInterface(Interface interfaceToActivate);

    void deactivateInterface(Interface interfaceToDeactivate);

    void activateLogs(boolean activate);

    void activateErrorLogs(boolean activate);

    /**
     * Declares the checked ParseException, so callers must catch or rethrow it; getErrorLogs does
     * the same.
     */
    List<LogModel> getLogs() throws ParseException;

    List<ErrorModel> getErrorLogs() throws ParseException;

    String getTelmerexSdkVersion();

    String getDKSdkVersion();

    void removeAllLogs();
}
