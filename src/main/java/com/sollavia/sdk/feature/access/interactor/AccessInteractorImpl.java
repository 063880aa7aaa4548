/*
 * Coordinates key activation, deactivation, key listing, key adding and synchronization for the
 * access feature. Each of these operations first runs resolveStartState and only forwards work to
 * TelmerexManager when the SDK is both started and registered; otherwise it answers the caller's
 * delegate with an error. synchronize stores its delegate in a field so the shared
 * backendSynchronizeResponse callback, which addKey also triggers, can report later through
 * notifySynchronizeComplete. The class is also the HandleMessageDelegate that setAccessDelegate
 * registers: granted access deactivates keys and reports with the anticlone status, peripheral
 * requests start an RF session, and errors report failure. The keysActivated flag ties these paths
 * together.
 */
package com.sollavia.sdk.feature.access.interactor;

import android.content.Context;

import com.sollavia.sdk.core.cache.PreferenceService;
import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.core.responses.AccessDelegate;
import com.sollavia.sdk.core.responses.ActivateKeysDelegate;
import com.sollavia.sdk.core.responses.AddKeyDelegate;
import com.sollavia.sdk.core.responses.BackendSynchronizeDelegate;
import com.sollavia.sdk.core.responses.DeactivateKeysDelegate;
import com.sollavia.sdk.core.responses.HandleMessageDelegate;
import com.sollavia.sdk.core.responses.LogoutDelegate;
import com.sollavia.sdk.core.responses.SynchronizeDelegate;
import com.sollavia.sdk.domain.AnticloneStatus;
import com.sollavia.sdk.domain.ComponentType;
import com.sollavia.sdk.domain.Direction;
import com.sollavia.sdk.domain.assets.MultiVirtualKey;
import com.sollavia.sdk.domain.assets.base.KeyType;
import com.sollavia.sdk.domain.assets.base.MainKey;
import com.sollavia.sdk.domain.assets.base.VirtualKey;
import com.sollavia.sdk.domain.logs.ErrorModel;
import com.sollavia.sdk.domain.logs.LogType;
import com.sollavia.sdk.domain.response.AccessResponse;
import com.sollavia.sdk.domain.response.AddKeyResponse;
import com.sollavia.sdk.domain.response.BackendSynchronizationResponse;
import com.sollavia.sdk.domain.response.SollaviaResponse;
import com.sollavia.sdk.domain.response.HandleMessageType;
import com.sollavia.sdk.domain.response.RegisterResponse;
import com.sollavia.sdk.domain.response.Security;
import com.sollavia.sdk.domain.response.SynchronizationResponse;
import com.sollavia.sdk.domain.response.error.AddKeyError;
import com.sollavia.sdk.domain.response.error.SollaviaError;
import com.sollavia.sdk.domain.response.error.SynchronizeError;
import com.sollavia.sdk.feature.TelmerexManager;
import com.sollavia.sdk.feature.anticlone.Anticlone;
import com.sollavia.sdk.feature.utils.interactor.UtilsInteractor;
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.types.RfInterface;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

public final class AccessInteractorImpl implements AccessInteractor, HandleMessageDelegate {
    public final Anticlone anticlone;
    public final PreferenceService preferenceService;
    public final TelmerexManager telmerexManager;
    public final LogsRepository logsRepository;
    public final UtilsInteractor utilsInteractor;
    /**
     * Receives access results from handleMessageDidFinish; it stays null until setAccessDelegate
     * is called, and every use checks it for null first.
     */
    public AccessDelegate accessDelegate;
    /**
     * Holds only the most recent delegate passed to synchronize, because each call overwrites it.
     * Backend sync results started by addKey also land here, or are dropped if synchronize was
     * never called.
     */
    public SynchronizeDelegate synchronizeDelegate;
    /**
     * Set only when activateVirtualKeys reaches SUCCESS with activateAll true, which happens
     * through activateAllKeys and activateKey. Deactivation and access errors clear it. It decides
     * whether an incoming peripheral request reactivates keys, and it supplies the inverted
     * "received on main keys" value in access results.
     */
    public boolean keysActivated;
    /**
     * A single callback instance shared by synchronize and addKey. Its outcome always goes to the
     * current synchronizeDelegate field, not to the caller that started the sync.
     */
    public final BackendSynchronizeDelegate backendSynchronizeResponse;

    public AccessInteractorImpl(Anticlone anticlone, PreferenceService preferenceService, TelmerexManager telmerexManager,
                                LogsRepository logsRepository, Context context, UtilsInteractor utilsInteractor) {
        this.anticlone = anticlone;
        this.preferenceService = preferenceService;
        this.telmerexManager = telmerexManager;
        this.logsRepository = logsRepository;
        this.utilsInteractor = utilsInteractor;

        backendSynchronizeResponse = new BackendSynchronizeDelegate() {
            @Override
            public void synchronizeComplete(BackendSynchronizationResponse response) throws TelmerexMobileSdkException {
                if (response instanceof BackendSynchronizationResponse.Success) {
                    // Runs first so the pending-reactivation preference is read and cleared once
                    // per successful sync; the returned value later chooses REACTIVATE_KEYS over a
                    // null security value.
                    boolean keysReactivated = checkReactivateKeys(AccessInteractorImpl.this);

                    utilsInteractor.setKeyActivationEnabled(true);
                    utilsInteractor.setRfSessionEnabled(true);

                    // Activate only project marker key
                    telmerexManager.activateKeys(CollectionsKt.listOf(KeyType.PROJECT_MARKER), null, new ActivateKeysDelegate() {
                        // The result of the project marker activation is ignored; a failure here
                        // does not affect the synchronize result.
                        @Override
                        public void activateKeysComplete(SollaviaResponse response) {
                        }
                    });

                    // The fetched keys are used only to log how many multi virtual keys are ready.
                    List<MainKey> allKeys = telmerexManager.getMainKeys(CollectionsKt.listOf(KeyType.MULTI_VIRTUAL_KEY));

                    Map<String, String> params = MapsKt.mapOf(
                            TuplesKt.to("status", "synchronizeDidComplete"),
                            TuplesKt.to("keysReadyToActive", String.valueOf(allKeys.size())),
                            TuplesKt.to("type", KeyType.MULTI_VIRTUAL_KEY.name())
                    );

                    logsRepository.log(ComponentType.SDK, LogType.INFO, "synchronizeDidComplete", params, null, null);

                    BackendSynchronizationResponse.Success successResp = (BackendSynchronizationResponse.Success) response;
                    // While the backend reports pending, the backend is reset and no synchronize
                    // result is delivered to the delegate on this path.
                    if (successResp.getPending()) {
                        telmerexManager.resetBackend();
                    } else {
                        if (keysReactivated) {
                            notifySynchronizeComplete(new SynchronizationResponse.Success(Security.REACTIVATE_KEYS));
                        } else {
                            notifySynchronizeComplete(new SynchronizationResponse.Success(null));
                        }
                    }
                } else if (response instanceof BackendSynchronizationResponse.Error) {
                    BackendSynchronizationResponse.Error errorResp = (BackendSynchronizationResponse.Error) response;
                    // An unregistered SDK also clears the reactivation flag and logs out, ignoring
                    // the logout result. The error is still reported below like any other.
                    if (errorResp.getError().getType() == SynchronizeError.ErrorType.SDK_NOT_REGISTERED) {
                        checkReactivateKeys(AccessInteractorImpl.this);
                        telmerexManager.logout(new LogoutDelegate() {
                            @Override
                            public void logoutDidComplete(RegisterResponse response) {
                            }
                        });
                    }

                    // The anticlone status can replace the backend error. SUCCESS forwards the
                    // backend's own type and text, while the offline statuses substitute their own
                    // type with null text. For example, a backend SDK_NOT_REGISTERED error
                    // combined with OFFLINE_BLOCK reaches the delegate as OFFLINE_BLOCK.
                    AnticloneStatus antiCloneStatus = anticlone.checkStatus();
                    switch (antiCloneStatus) {
                        case SUCCESS:
                            notifySynchronizeComplete(new SynchronizationResponse.Error(new SynchronizeError(
                                    errorResp.getError().getType(), errorResp.getError().getText())));
                            break;
                        case OFFLINE_WARNING:
                            notifySynchronizeComplete(new SynchronizationResponse.Error(new SynchronizeError(
                                    SynchronizeError.ErrorType.OFFLINE_WARNING, null)));
                            break;
                        case OFFLINE_BLOCK:
                            notifySynchronizeComplete(new SynchronizationResponse.Error(new SynchronizeError(
                                    SynchronizeError.ErrorType.OFFLINE_BLOCK, null)));
                            break;
                    }
                }
            }
        };
    }

    /**
     * Uses a null key with activateAll true. Any exception becomes a GENERAL_ERROR whose
     * description embeds the exception's toString; it is logged through reportError and then
     * passed to the delegate, so the caller always gets a callback.
     */
    @Override
    public void activateAllKeys(ActivateKeysDelegate sollaviaResponseDelegate) {
        try {
            activateVirtualKeys(null, sollaviaResponseDelegate, true);
        } catch (Exception e) {
            SollaviaError.ErrorType errorType = SollaviaError.ErrorType.GENERAL_ERROR;
            String errorDescription = "When activate all keys error: " + e;
            reportError("activateAllKeys", errorType.name(), errorDescription);

            SollaviaResponse.Error sollaviaResponseError = new SollaviaResponse.Error(new SollaviaError(
                    errorType,
                    errorDescription
            ));

            sollaviaResponseDelegate.activateKeysComplete(sollaviaResponseError);
        }
    }

    /**
     * Follows the same path as activateAllKeys but with a specific key. Because activateAll is
     * true here as well, a successful gate also sets keysActivated.
     */
    @Override
    public void activateKey(VirtualKey key, ActivateKeysDelegate sollaviaResponseDelegate) {
        try {
            activateVirtualKeys(key, sollaviaResponseDelegate, true);
        } catch (Exception e) {
            SollaviaError.ErrorType errorType = SollaviaError.ErrorType.GENERAL_ERROR;
            String errorDescription = "When activate key error: " + e;
            reportError("activateKey", errorType.name(), errorDescription);

            SollaviaResponse.Error sollaviaResponseError = new SollaviaResponse.Error(new SollaviaError(
                    errorType,
                    errorDescription
            ));

            sollaviaResponseDelegate.activateKeysComplete(sollaviaResponseError);
        }
    }

    /**
     * Gate results map NOT_STARTED to NOT_STARTED and NOT_REGISTERED to UNREGISTER_USER, each
     * logged as a warning. The tag is "activateAllVirtualKeys" even for a single key.
     */
    public final void activateVirtualKeys(VirtualKey key,
                                          ActivateKeysDelegate sollaviaResponseDelegate,
                                          boolean activateAll) {

        AccessStartState startState = resolveStartState();
        switch (startState) {
            case NOT_STARTED:
                Map<String, String> errorParams = MapsKt.mapOf(
                        TuplesKt.to("status", "sdkNotStarted")
                );

                logWarning("activateAllVirtualKeys", errorParams);

                SollaviaResponse.Error notStartedResponse = new SollaviaResponse.Error(new SollaviaError(
                        SollaviaError.ErrorType.NOT_STARTED,
                        null
                ));

                sollaviaResponseDelegate.activateKeysComplete(notStartedResponse);
                break;
            case NOT_REGISTERED:
                Map<String, String> warningParams = MapsKt.mapOf(
                        TuplesKt.to("status", "sdkNotRegistered")
                );

                logWarning("activateAllVirtualKeys", warningParams);

                SollaviaResponse.Error unregisterResponse = new SollaviaResponse.Error(new SollaviaError(
                        SollaviaError.ErrorType.UNREGISTER_USER,
                        null
                ));

                sollaviaResponseDelegate.activateKeysComplete(unregisterResponse);
                break;
            case SUCCESS:
                // The internal reactivation in handleMessageDidFinish passes false, so
                // keysActivated stays false after that call.
                if (activateAll) {
                    keysActivated = true;
                }

                utilsInteractor.setKeyActivationEnabled(true);
                utilsInteractor.setRfSessionEnabled(true);
                // The returned anticlone status is not used here.
                anticlone.checkStatus();

                // Both the multi virtual key and feedback file types are activated together, and
                // the caller's delegate receives the manager's result.
                KeyType[] keyTypes = {KeyType.MULTI_VIRTUAL_KEY, KeyType.FEEDBACK_FILE};
                telmerexManager.activateKeys(ArraysKt.asList(keyTypes), key, sollaviaResponseDelegate);
                break;
            default:
        }
    }

    /**
     * Unlike activation, this path logs nothing and maps the not-registered state to
     * SDK_NOT_REGISTERED rather than UNREGISTER_USER.
     */
    @Override
    public void addKey(String keyName, Map<String, String> params, AddKeyDelegate addKeyDelegate) {
        AccessStartState startState = resolveStartState();
        switch (startState) {
            case NOT_STARTED:
                addKeyDelegate.addKeyComplete(new AddKeyResponse.Error(new AddKeyError(
                        AddKeyError.ErrorType.NOT_STARTED, null)));
                break;
            case NOT_REGISTERED:
                addKeyDelegate.addKeyComplete(new AddKeyResponse.Error(new AddKeyError(
                        AddKeyError.ErrorType.SDK_NOT_REGISTERED, null)));
                break;
            case SUCCESS:
                // The backend sync is started before the key is added, without waiting for it. Its
                // outcome arrives through backendSynchronizeResponse to the stored
                // synchronizeDelegate, separately from addKeyDelegate.
                telmerexManager.synchronizeBackend(backendSynchronizeResponse);
                telmerexManager.addKey(keyName, params, addKeyDelegate);
                break;
            default:
        }
    }

    /**
     * Wraps deActivateVirtualKeys with a null key. Exceptions become a logged GENERAL_ERROR that
     * is delivered to the delegate.
     */
    @Override
    public void deActivateAllKeys(DeactivateKeysDelegate deactivateKeysDelegate) {
        try {
            deActivateVirtualKeys(null, deactivateKeysDelegate);
        } catch (Exception e) {
            SollaviaError.ErrorType errorType = SollaviaError.ErrorType.GENERAL_ERROR;
            String errorDescription = "When deactivate all keys error: " + e;
            reportError("deActivateAllKeys", errorType.name(), errorDescription);

            SollaviaResponse.Error sollaviaResponseError = new SollaviaResponse.Error(new SollaviaError(
                    errorType,
                    errorDescription
            ));

            deactivateKeysDelegate.deActivateKeysComplete(sollaviaResponseError);
        }
    }

    /**
     * Same exception handling as deActivateAllKeys, applied to a single key.
     */
    @Override
    public void deActivateKey(VirtualKey virtualKey, DeactivateKeysDelegate deactivateKeysDelegate) {
        try {
            deActivateVirtualKeys(virtualKey, deactivateKeysDelegate);
        } catch (Exception e) {
            SollaviaError.ErrorType errorType = SollaviaError.ErrorType.GENERAL_ERROR;
            String errorDescription = "When deactivate key error: " + e;
            reportError("deActivateKey", errorType.name(), errorDescription);

            SollaviaResponse.Error sollaviaResponseError = new SollaviaResponse.Error(new SollaviaError(
                    errorType,
                    errorDescription
            ));

            deactivateKeysDelegate.deActivateKeysComplete(sollaviaResponseError);
        }
    }

    /**
     * Uses the same gate and error mapping as activateVirtualKeys, but logs under the
     * "deActivateVirtualKeys" tag.
     */
    public final void deActivateVirtualKeys(VirtualKey key, DeactivateKeysDelegate deactivateKeysDelegate) {
        AccessStartState startState = resolveStartState();
        switch (startState) {
            case NOT_STARTED:
                Map<String, String> errorParams = MapsKt.mapOf(
                        TuplesKt.to("status", "sdkNotStarted")
                );

                logWarning("deActivateVirtualKeys", errorParams);

                SollaviaResponse.Error notStartedResponse = new SollaviaResponse.Error(new SollaviaError(
                        SollaviaError.ErrorType.NOT_STARTED,
                        null
                ));

                deactivateKeysDelegate.deActivateKeysComplete(notStartedResponse);
                break;
            case NOT_REGISTERED:
                Map<String, String> warningParams = MapsKt.mapOf(
                        TuplesKt.to("status", "sdkNotRegistered")
                );

                logWarning("deActivateVirtualKeys", warningParams);

                SollaviaResponse.Error unregisterResponse = new SollaviaResponse.Error(new SollaviaError(
                        SollaviaError.ErrorType.UNREGISTER_USER,
                        null
                ));

                deactivateKeysDelegate.deActivateKeysComplete(unregisterResponse);
                break;
            case SUCCESS:
                // Cleared before the manager call and regardless of its result, so a failed
                // deactivation still counts as deactivated here.
                keysActivated = false;
                KeyType[] keyTypes = {KeyType.MULTI_VIRTUAL_KEY, KeyType.FEEDBACK_FILE};
                telmerexManager.deactivateKeys(ArraysKt.asList(keyTypes), key, deactivateKeysDelegate);
                break;
            default:
        }
    }

    /**
     * Returns a flat list without calling any delegate. In the not-started and not-registered
     * cases, it logs a warning and returns an empty list.
     */
    @Override
    public List<VirtualKey> getAllKeys() {
        try {
            List<VirtualKey> allKeys;
            AccessStartState startState = resolveStartState();
            switch (startState) {
                case NOT_STARTED:
                    Map<String, String> errorParams = MapsKt.mapOf(
                            TuplesKt.to("status", "sdkNotStarted")
                    );

                    logWarning("getAllKeys", errorParams);

                    allKeys = CollectionsKt.emptyList();

                    break;
                case NOT_REGISTERED:
                    Map<String, String> warningParams = MapsKt.mapOf(
                            TuplesKt.to("status", "sdkNotRegistered")
                    );

                    logWarning("getAllKeys", warningParams);

                    allKeys = CollectionsKt.emptyList();

                    break;
                case SUCCESS:
                    allKeys = new ArrayList<>();

                    List<MainKey> telmerexVirtualKeys = telmerexManager.getMainKeys(CollectionsKt.listOf(KeyType.MULTI_VIRTUAL_KEY));
                    List<VirtualKey> virtualKeys = new ArrayList<>();
                    // Entries that are not VirtualKey instances are dropped.
                    for (Object telmerexVirtualKey : telmerexVirtualKeys) {
                        if (telmerexVirtualKey instanceof VirtualKey) {
                            virtualKeys.add((VirtualKey) telmerexVirtualKey);
                        }
                    }

                    // Multi keys also contribute the keys they contain
                    for (VirtualKey virtualKey : virtualKeys) {
                        // Expansion goes one level deep. For example, a MultiVirtualKey holding
                        // two keys, followed by one plain key, yields four entries: the multi key,
                        // its two children, then the plain key. Children that are themselves multi
                        // keys are not expanded.
                        allKeys.add(virtualKey);

                        if (virtualKey instanceof MultiVirtualKey) {
                            allKeys.addAll(((MultiVirtualKey) virtualKey).keys);
                        }
                    }

                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return allKeys;
        } catch (Exception e) {
            // Any exception, including the default-branch throw, is logged and turned into an
            // empty list, so callers see the same result as having no keys.
            reportError("getAllKeys", SollaviaError.ErrorType.GENERAL_ERROR.name(), "When recover keys error: " + e);
            return CollectionsKt.emptyList();
        }
    }

    @Override
    public void setAccessDelegate(AccessDelegate accessDelegate) {
        this.accessDelegate = accessDelegate;
        // Registers this instance as the manager's message handler on every call;
        // handleMessageDidFinish is not reached through the manager until this runs.
        telmerexManager.setMessageHandler(this);
    }

    @Override
    public void synchronize(SynchronizeDelegate synchronizeDelegate) {
        // Stored before the gate so that the not-started and not-registered errors below also
        // reach this delegate.
        this.synchronizeDelegate = synchronizeDelegate;

        AccessStartState startState = resolveStartState();
        switch (startState) {
            case NOT_STARTED:
                SynchronizeError notStartedError = new SynchronizeError(
                        SynchronizeError.ErrorType.SDK_NOT_STARTED,
                        null
                );

                notifySynchronizeComplete(new SynchronizationResponse.Error(notStartedError));
                break;
            case NOT_REGISTERED:

                SynchronizeError notRegisteredError = new SynchronizeError(
                        SynchronizeError.ErrorType.SDK_NOT_REGISTERED,
                        null
                );

                notifySynchronizeComplete(new SynchronizationResponse.Error(notRegisteredError));
                break;
            case SUCCESS:
                utilsInteractor.setKeyActivationEnabled(true);
                utilsInteractor.setRfSessionEnabled(true);

                // Activate only project marker key
                telmerexManager.activateKeys(CollectionsKt.listOf(KeyType.PROJECT_MARKER), null, new ActivateKeysDelegate() {
                    @Override
                    public void activateKeysComplete(SollaviaResponse response) {
                    }
                });

                // clearBackend is issued right after the sync request, without waiting for
                // backendSynchronizeResponse.
                telmerexManager.synchronizeBackend(backendSynchronizeResponse);
                telmerexManager.clearBackend();
                break;
            default:
        }
    }

    // Returns whether the keys were flagged for reactivation and clears that flag
    public static final boolean checkReactivateKeys(AccessInteractorImpl impl) {
        // commit is called on both branches; only a pending flag is logged and reset to false.
        if (impl.preferenceService.isKeyReactivationPending()) {
            Map<String, String> params = MapsKt.mapOf(
                    TuplesKt.to("status", "keyReactivated")
            );

            impl.logsRepository.log(ComponentType.SDK, LogType.INFO, "checkReactivateKeys", params, null, null);

            impl.preferenceService.setKeyReactivationPending(false);
            impl.preferenceService.commit();
            return true;
        } else {
            impl.preferenceService.commit();
            return false;
        }
    }

    public final void notifySynchronizeComplete(SynchronizationResponse synchronizationResponse) {
        // Reads the field once; a null delegate drops the result with no log.
        SynchronizeDelegate synchronizeDelegate = this.synchronizeDelegate;
        if (synchronizeDelegate != null) {
            synchronizeDelegate.synchronizeComplete(synchronizationResponse);
        }
    }

    /**
     * Start is checked before registration, so an SDK that is neither started nor registered
     * reports NOT_STARTED.
     */
    public final AccessStartState resolveStartState() {
        if (!preferenceService.isStarted()) {
            return AccessStartState.NOT_STARTED;
        }

        if (!telmerexManager.isRegistered()) {
            return AccessStartState.NOT_REGISTERED;
        }

        return AccessStartState.SUCCESS;
    }

    /**
     * Writes SDK-component warnings, with no direction and no extra argument.
     */
    public final void logWarning(String tag, Map<String, String> params) {
        logsRepository.log(ComponentType.SDK, LogType.WARNING, tag, params, null, null);
    }

    /**
     * Wraps the values in an ErrorModel whose source is fixed to this class name. The tag is the
     * caller's method name.
     */
    public final void reportError(String tag, String errorType, String errorDescription) {
        ErrorModel errorModel = new ErrorModel(
                "AccessInteractorImpl",
                tag,
                errorType,
                errorDescription,
                null
        );

        logsRepository.logError(errorModel);
    }

    /**
     * Handles three message kinds (access success, peripheral request and error); any other
     * message type is ignored.
     */
    @Override
    public void handleMessageDidFinish(HandleMessageType response, RfInterface rfInterface) {
        if (Objects.equals(response, HandleMessageType.AccessSuccess.INSTANCE)) {
            logsRepository.log(ComponentType.TELMEREX,
                    LogType.INFO,
                    "handleMessageDidFinish",
                    MapsKt.mapOf(
                            TuplesKt.to("status", "accessGranted")
                    ),
                    Direction.INPUT,
                    null);

            // Captured before deActivateAllKeys clears keysActivated. If keys had been activated
            // explicitly, the result reports false; otherwise it reports true.
            boolean receivedOnMainKeys = !keysActivated;

            // Every granted access deactivates all keys, and the deactivation result is ignored.
            deActivateAllKeys(new DeactivateKeysDelegate() {
                @Override
                public void deActivateKeysComplete(SollaviaResponse response1) {
                }
            });

            // Access is reported as success in every listed status. SUCCESS carries a null
            // security value, and the offline statuses carry the matching Security value.
            AnticloneStatus antiCloneStatus = anticlone.checkStatus();
            switch (antiCloneStatus) {
                case SUCCESS:
                    if (accessDelegate != null) {
                        accessDelegate.accessComplete(new AccessResponse.Success(null,
                                receivedOnMainKeys));
                    }
                    break;
                case OFFLINE_WARNING:
                    if (accessDelegate != null) {
                        accessDelegate.accessComplete(new AccessResponse.Success(Security.OFFLINE_WARNING,
                                receivedOnMainKeys));
                    }
                    break;
                case OFFLINE_BLOCK:
                    if (accessDelegate != null) {
                        accessDelegate.accessComplete(new AccessResponse.Success(Security.OFFLINE_BLOCK,
                                receivedOnMainKeys));
                    }
                    break;
            }
        } else if (Objects.equals(response, HandleMessageType.PeripheralAskApp.INSTANCE)) {
            anticlone.checkStatus();

            logsRepository.log(ComponentType.TELMEREX,
                    LogType.INFO,
                    "handleMessageDidFinish",
                    MapsKt.mapOf(
                            new Pair<>("status", "peripheralAskApp")
                    ),
                    Direction.INPUT,
                    null);

            // With a null interface, only the log entry above happens.
            if (rfInterface != null) {
                // The reactivation passes activateAll false, so keysActivated is still false when
                // startRfSession runs. For example, if no keys were activated explicitly, the
                // session starts with false right after the reactivation request.
                if (!keysActivated) {
                    // Activate keys again
                    activateVirtualKeys(null, new ActivateKeysDelegate() {
                        @Override
                        public void activateKeysComplete(SollaviaResponse response) {
                        }
                    }, false);
                }

                telmerexManager.startRfSession(keysActivated, rfInterface, this);
            }
        } else if (response instanceof HandleMessageType.Error) {
            logsRepository.log(
                    ComponentType.TELMEREX,
                    LogType.WARNING,
                    "handleMessageDidFinish",
                    MapsKt.mapOf(
                            TuplesKt.to("status", "accessFailure"),
                            TuplesKt.to("errorType", ((HandleMessageType.Error) response).error.getType().name()),
                            TuplesKt.to("errorDescription", ((HandleMessageType.Error) response).error.getText())
                    ),
                    Direction.INPUT,
                    null);

            if (accessDelegate != null) {
                // Reports !keysActivated before it is cleared below, mirroring the success path's
                // received-on-main-keys value.
                accessDelegate.accessComplete(new AccessResponse.Error(((HandleMessageType.Error) response).error,
                        !keysActivated));
            }

            keysActivated = false;
        }
    }
}
