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
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.types.RfInterface;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Entry point for the TELMEREX-backed key features. Most operations report their outcome through the
 * delegate passed in and return nothing, so callers must wait for the delegate rather than inspect
 * a return value. Only getMainKeys, getTelmerexSdkVersion and isRegistered answer directly, and start
 * returns an Object.
 */
public interface TelmerexManager {
    /**
     * Start the SDK with the given configuration.
     */
    Object start(Configuration configuration, Continuation<? super StartResponse> c_2Var);

    /**
     * Retrieve the main keys of the given key types.
     *
     * @param keyType the asset key types, see [KeyType]
     */
    List<MainKey> getMainKeys(List<? extends KeyType> keyType);

    /**
     * Clear the backend data.
     */
    void clearBackend();

    /**
     * Confirm the registration.
     *
     * @param token                  the confirmation token
     * @param confirmRegisterDelegate the confirmRegister delegate (see [ConfirmRegisterDelegate])
     */
    void confirmRegister(String token, ConfirmRegisterDelegate confirmRegisterDelegate);

    /**
     * Initiate the registration process.
     *
     * @param id       the user id
     * @param confirm the confirm method
     * @param delegate the initRegister delegate (see [InitRegisterDelegate])
     */
    void initRegister(String id, ConfirmMethod confirm,InitRegisterDelegate delegate);

    /**
     * Start RF session
     *
     * @param rfInterface  RF Interface
     * @param callback      HandleMessageDelegate instance
     */
    void startRfSession(boolean enableDate, RfInterface rfInterface, HandleMessageDelegate callback);

    /**
     * Add a new key.
     *
     * @param title     the key name
     * @param assetInfo additional asset info
     * @param callback  AddKeyDelegate instance
     */
    void addKey(String title, Map<String, String> assetInfo, AddKeyDelegate callback);

    /**
     * Get the current TELMEREX SDK version.
     */
    String getTelmerexSdkVersion();

    /**
     * Log out, reporting the result to the given delegate.
     *
     * @param logoutDelegate the logout delegate (see [LogoutDelegate])
     */
    void logout(LogoutDelegate logoutDelegate);

    /**
     * Set the handler that receives messages.
     *
     * @param handleMessageDelegate the message handler (see [HandleMessageDelegate])
     */
    void setMessageHandler(HandleMessageDelegate handleMessageDelegate);

    /**
     * Set the push token and the push type.
     *
     * @param token    the push token
     * @param pushType the FCM or GCM push type (see [PushType])
     */
    void setPushToken(String token, PushType pushType);

    /**
     * Return the register status.
     */
    boolean isRegistered();

    /**
     * Reset the backend.
     */
    void resetBackend() throws TelmerexMobileSdkException;

    /**
     * Set or remove secure mode.
     */
    void setSecureMode(boolean value);

    /**
     * Set or remove debug mode.
     */
    void setDebugMode(boolean value);

    /**
     * Synchronize the backend.
     *
     * @param synchronizeDelegate the backend delegate instance (see [BackendSynchronizeDelegate])
     */
    void synchronizeBackend(BackendSynchronizeDelegate synchronizeDelegate);

    /**
     * Activate the keys based on the list of the actual key type.
     *
     * @param keyTypes            the key type (see [KeyType])
     * @param virtualKey          the virtual key
     * @param activateKeysDelegate the activate key delegate (see [ActivateKeysDelegate])
     */
    void activateKeys(List<? extends KeyType> keyTypes, VirtualKey virtualKey, ActivateKeysDelegate activateKeysDelegate);

    /**
     * Deactivate the keys based on the list of the actual key type.
     *
     * @param keyTypes          the key Type
     * @param virtualKey        the virtual key
     * @param deactivateKeysDelegate the DeactivateKey delegate (see [DeactivateKeysDelegate])
     */
    void deactivateKeys(List<? extends KeyType> keyTypes, VirtualKey virtualKey, DeactivateKeysDelegate deactivateKeysDelegate);
}
