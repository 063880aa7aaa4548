/*
 * Activates and deactivates key files deployed in the TELMEREX SDK and logs SDK and reader events.
 * activateKeys and deactivateKeys both start with getAllKeys, which reads deployed files through
 * the wrapper, maps them to MainKeys, filters them by type and sorts them. getAllKeys keeps any
 * listing failure in listingError instead of throwing, and the callers check that field right
 * after it returns. Activation failures go through handleActivationError to the delegate stored by
 * the latest activateKeys call. Deactivation failures go to the delegate passed in, once per
 * failing key. Received LC messages go to TelmerexParser with this object as the delegate, and
 * results reach the outside delegate through handleMessage.
 */
package com.sollavia.sdk.feature.access.manager;

import android.content.Context;
import android.text.TextUtils;

import com.sollavia.sdk.R;
import com.sollavia.sdk.core.cache.PreferenceService;
import com.sollavia.sdk.core.extensions.MapperExtensionsKt;
import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.core.responses.ActivateKeysDelegate;
import com.sollavia.sdk.core.responses.DeactivateKeysDelegate;
import com.sollavia.sdk.core.responses.HandleMessageDelegate;
import com.sollavia.sdk.domain.ComponentType;
import com.sollavia.sdk.domain.Direction;
import com.sollavia.sdk.domain.assets.MultiVirtualKey;
import com.sollavia.sdk.domain.assets.ProjectMarker;
import com.sollavia.sdk.domain.assets.SubVirtualKey;
import com.sollavia.sdk.domain.assets.base.KeyType;
import com.sollavia.sdk.domain.assets.base.MainKey;
import com.sollavia.sdk.domain.assets.base.VirtualKey;
import com.sollavia.sdk.domain.assets.metadata.MetaData;
import com.sollavia.sdk.domain.logs.ErrorModel;
import com.sollavia.sdk.domain.logs.LogType;
import com.sollavia.sdk.domain.response.SollaviaResponse;
import com.sollavia.sdk.domain.response.HandleMessageType;
import com.sollavia.sdk.domain.response.error.SollaviaError;
import com.sollavia.sdk.domain.response.error.ErrorMappersKt;
import com.sollavia.sdk.feature.parser.TelmerexParser;
import com.sollavia.sdk.wrapper.TelmerexWrapper;
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.types.LcMessageMode;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkFileAddressingMode;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileState;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.RfInterfaceState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import neonfile.NeonFile;

import sdkstatus.SdkErrorReason;
import sdkstatus.SdkStatus;

/**
 * Also serves as the HandleMessageDelegate given to TelmerexParser, passing parsed messages on to the
 * delegate set from outside.
 */
public final class TelmerexAccessImpl implements TelmerexAccess, HandleMessageDelegate {
    public final Context context;
    /**
     * Null until activateKeys first runs, and each later call replaces it; handleActivationError
     * always reads the latest one.
     */
    public ActivateKeysDelegate activateKeysDelegate;
    /**
     * Stays null until setHandleMessageDelegate is called; handleMessage drops messages while it
     * is null.
     */
    public HandleMessageDelegate handleMessageDelegate;
    public final TelmerexParser telmerexParser;
    public final TelmerexWrapper telmerexWrapper;
    public final LogsRepository logsRepository;
    public final PreferenceService preferenceService;
    /**
     * Reset at the start of every getAllKeys call and set only when that call fails. It lets
     * callers tell a failed listing from an empty one.
     */
    private Exception listingError;

    public TelmerexAccessImpl(Context context, LogsRepository logsRepository, TelmerexWrapper telmerexWrapper, PreferenceService preferenceService, TelmerexParser telmerexParser) {
        this.context = context;
        this.logsRepository = logsRepository;
        this.telmerexWrapper = telmerexWrapper;
        this.preferenceService = preferenceService;
        this.telmerexParser = telmerexParser;
    }

    /**
     * The status is logged before the check, so a file that is already active is still logged and
     * then skipped. Wrapper exceptions never propagate; they are reported to activateKeysDelegate
     * instead.
     */
    public final void activateKey(MainKey key) {
        String keyId = key.getKeyId();
        String status = key.keyFile.isActivated() ? "keyAlreadyActivate" : "keyActivated";
        LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.SDK, LogType.INFO, "ActivateKey", MapsKt.mapOf(new Pair<>("status", status), new Pair<>("name", key.getName()), new Pair<>("id", keyId), new Pair<>("projectID", String.valueOf(key.keyFile.getProjectId()))), null, null, 48, null);
        if (key.keyFile.isActivated()) {
            return;
        }
        try {
            this.telmerexWrapper.activateFile(key.keyFile);
        } catch (Exception e) {
            handleActivationError(e);
        }
    }

    /**
     * With a virtual key, only a matching key is acted on. A SubVirtualKey target activates just
     * that sub key's file, and any other target activates the main key. For example, a
     * SubVirtualKey with main key id "A" activates only itself for key "A" and does nothing for
     * key "B". Without a virtual key, the main key is activated and, for a MultiVirtualKey, each
     * of its sub keys too.
     */
    public final void activateKeyForVirtualKey(MainKey key, VirtualKey virtualKey) {
        if (virtualKey != null) {
            if (matchesKey(key, virtualKey)) {
                if (virtualKey instanceof SubVirtualKey) {
                    activateSubKey((SubVirtualKey) virtualKey);
                    return;
                } else {
                    activateKey(key);
                    return;
                }
            }
            return;
        }
        activateKey(key);
        if (key instanceof MultiVirtualKey) {
            LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.SDK, LogType.INFO, "ActivateSubKeys", MapsKt.mapOf(new Pair<>("status", "subVirtualKeysToBeActivated"), new Pair<>("id", ((MultiVirtualKey) key).getKeyId()), new Pair<>("numberSubKey", String.valueOf(((MultiVirtualKey) key).subVirtualKeys.size()))), null, null, 48, null);
            Iterator<SubVirtualKey> it = ((MultiVirtualKey) key).subVirtualKeys.iterator();
            while (it.hasNext()) {
                activateSubKey(it.next());
            }
        }
    }

    /**
     * Same flow as activateKey, applied to the sub key's own file and its sub key id.
     */
    public final void activateSubKey(SubVirtualKey subVirtualKey) {
        String subKeyId = subVirtualKey.subKeyId;
        String status = subVirtualKey.subKeyFile.isActivated() ? "subKeyAlreadyActivate" : "subKeyActivated";
        LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.SDK, LogType.INFO, "ActivateSubKey", MapsKt.mapOf(new Pair<>("status", status), new Pair<>("name", subVirtualKey.getName()), new Pair<>("id", subKeyId), new Pair<>("projectId", String.valueOf(subVirtualKey.subKeyFile.getProjectId()))), null, null, 48, null);
        if (subVirtualKey.subKeyFile.isActivated()) {
            return;
        }
        try {
            this.telmerexWrapper.activateFile(subVirtualKey.subKeyFile);
        } catch (Exception e) {
            handleActivationError(e);
        }
    }

    /**
     * Only an activated file is deactivated; for any other key a log line is written and the
     * delegate is not called. Success is never reported here; deactivateKeys decides that after
     * all keys are done.
     */
    public final void deactivateKey(MainKey key, DeactivateKeysDelegate deactivateKeysDelegate) {
        if (key.keyFile.isActivated()) {
            LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.SDK, LogType.INFO, "DeactivateKey", MapsKt.mapOf(new Pair<>("status", "keyDeActivated"), new Pair<>("name", key.getName()), new Pair<>("id", key.getKeyId()), new Pair<>("projectID", String.valueOf(key.keyFile.getProjectId()))), null, null, 48, null);
            try {
                this.telmerexWrapper.deactivateFile(key.keyFile);
            } catch (Exception e) {
                SdkStatus status;
                SollaviaError sollaviaError;
                // The status is assigned inside the condition. Unlike activation, no reason text
                // is passed to the mapper.
                if (e instanceof TelmerexMobileSdkException && (status = ((TelmerexMobileSdkException) e).s) != null) {
                    sollaviaError = ErrorMappersKt.toSollaviaError(status, null);
                } else {
                    sollaviaError = new SollaviaError(SollaviaError.ErrorType.FAIL_ACTIVATING_KEYS, e.toString());
                }
                // The message joins the resource text, the key name and the exception text.
                this.logsRepository.logError(new ErrorModel("TelmerexAccessImpl", "deactivateKey", sollaviaError.getType().name(), this.context.getString(R.string.deActivateOneKey) + key.getName() + e, null, 16, null));
                deactivateKeysDelegate.deActivateKeysComplete(new SollaviaResponse.Error(sollaviaError));
            }
        } else {
            LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.SDK, LogType.INFO, "DeactivateKey", MapsKt.mapOf(new Pair<>("status", "keyAlreadyDeActivated"), new Pair<>("name", key.getName()), new Pair<>("id", key.getKeyId()), new Pair<>("projectID", String.valueOf(key.keyFile.getProjectId()))), null, null, 48, null);
        }
    }

    /**
     * Needs activateKeysDelegate to be set, and only activateKeys sets it. A
     * TelmerexMobileSdkException that has a status is mapped together with its reason text. Anything
     * else, including such an exception without a status, becomes FAIL_ACTIVATING_KEYS with the
     * exception text.
     */
    public final void handleActivationError(Exception e) {
        // The log entry uses the resource text plus the error type name as its description, and
        // the raw exception text as detail.
        SollaviaError sollaviaError;
        if (e instanceof TelmerexMobileSdkException && ((TelmerexMobileSdkException) e).s != null) {
            SdkStatus status = ((TelmerexMobileSdkException) e).s;
            TelmerexMobileSdkErrorReason reason = status.reason;
            String reasonText = reason != null ? ((SdkErrorReason) reason).reasonText : null;
            sollaviaError = ErrorMappersKt.toSollaviaError(status, reasonText);
        } else {
            sollaviaError = new SollaviaError(SollaviaError.ErrorType.FAIL_ACTIVATING_KEYS, e.toString());
        }
        this.logsRepository.logError(new ErrorModel("TelmerexAccessImpl", "activateKeyWithTelmerex", this.context.getString(R.string.activateOneKey) + sollaviaError.getType().name(), e.toString(), null, 16, null));
        this.activateKeysDelegate.activateKeysComplete(new SollaviaResponse.Error(sollaviaError));
    }

    /**
     * Logs only when no virtual key is targeted. With one type, its name() is logged. Otherwise
     * TextUtils.join joins the original keyTypes through each element's toString, not through the
     * collected names.
     */
    public final void logKeysRequest(boolean isLogActivate, List<? extends KeyType> keyTypes, List<? extends MainKey> keyList, VirtualKey virtualKey) {
        if (virtualKey == null) {
            ArrayList<String> keyTypeNames = new ArrayList<>(keyTypes.size());
            Iterator<? extends KeyType> it = keyTypes.iterator();
            while (it.hasNext()) {
                keyTypeNames.add(it.next().name());
            }
            LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.SDK, LogType.INFO, isLogActivate ? "keyToBeActivated" : "deActivateKeys", MapsKt.mapOf(new Pair<>("status", !isLogActivate ? "virtualKeysToBeDeActivated" : "keyToBeActivated"), new Pair<>("number", String.valueOf(keyList.size())), new Pair<>("type", keyTypeNames.size() == 1 ? keyTypeNames.get(0) : TextUtils.join(",", keyTypes))), null, null, 48, null);
        }
    }

    /**
     * A SubVirtualKey matches by the id of its main key, and any other virtual key matches by its
     * own id. Objects.equals treats two null ids as equal. For example, a SubVirtualKey with main
     * key id "01X" matches the MainKey "01X", not its own sub key id.
     */
    public final boolean matchesKey(MainKey key, VirtualKey virtualKey) {
        return virtualKey instanceof SubVirtualKey ? Objects.equals(key.getKeyId(), ((SubVirtualKey) virtualKey).getMainKeyId()) : Objects.equals(key.getKeyId(), virtualKey.getId());
    }

    @Override // com.sollavia.sdk.feature.access.manager.TelmerexAccess
    public void onLcMessageReceived(byte[] receivedBytes, LcMessageMode lcMessageMode, RfInterface eventOccurredInterface) {
        // Passing this as the delegate routes parse results back through handleMessage.
        this.telmerexParser.parseMessage(receivedBytes, eventOccurredInterface, this);
    }

    @Override // com.sollavia.sdk.feature.access.manager.TelmerexAccess
    public void onSdkActivated(long keyId, TelmerexMobileSdkFileAddressingMode fileAddressingMode, RfInterface eventOccurredInterface) {
        String interfaceName;
        // A null interface is logged as an empty string. The addressing mode goes to the parser
        // without a null check here.
        LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.TELMEREX, LogType.INFO, "sdkActivatedEvent", MapsKt.mapOf(new Pair<>("status", "sdkActivatedEvent"), new Pair<>("mode", this.telmerexParser.getAddressingModeName(fileAddressingMode)), new Pair<>("interface", (eventOccurredInterface == null || (interfaceName = eventOccurredInterface.name()) == null) ? "" : interfaceName), new Pair<>("id", String.valueOf(keyId))), null, null, 48, null);
    }

    @Override // com.sollavia.sdk.feature.access.manager.TelmerexAccess
    public void onReaderLcMessagePolling(LcMessageMode messageMode, RfInterface eventOccurredInterface) {
        int modeResId;
        // Only PLAIN and ENCRYPTED_MACED_FILE_KEYS map to string resources. Any other mode throws
        // NoWhenBranchMatchedException out of the callback, and a null mode throws
        // NullPointerException in the switch.
        switch (messageMode) {
            case PLAIN:
                modeResId = R.string.plain;
                break;
            case ENCRYPTED_MACED_FILE_KEYS:
                modeResId = R.string.encryptedMacedFileKeys;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String interfaceName;
        LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.PERIPHERAL, LogType.INFO, "readerLcMessagePollingEvent", MapsKt.mapOf(new Pair<>("mode", this.context.getString(modeResId)), new Pair<>("interface", (eventOccurredInterface == null || (interfaceName = eventOccurredInterface.name()) == null) ? "" : interfaceName)), Direction.INPUT, null, 32, null);
    }

    @Override // com.sollavia.sdk.feature.access.manager.TelmerexAccess
    public void onReaderConnect(long reservedId, TelmerexMobileSdkFileAddressingMode fileAddressingMode, int readerType, RfInterface eventOccurredInterface) {
        // The reservedId parameter is logged under "id"; a null mode becomes "-".
        LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.PERIPHERAL, LogType.INFO, "readerConnectEvent", MapsKt.mapOf(new Pair<>("status", "readerConnectEventMessage"), new Pair<>("id", String.valueOf(reservedId)), new Pair<>("mode", fileAddressingMode != null ? this.telmerexParser.getAddressingModeName(fileAddressingMode) : "-"), new Pair<>("readerType", String.valueOf(readerType))), Direction.INPUT, null, 32, null);
    }

    @Override // com.sollavia.sdk.feature.access.manager.TelmerexAccess
    public void onReaderAddedLcMessage(int keyNumber, RfInterface eventOccurredInterface) {
        String interfaceName;
        // The keyNumber parameter is logged as "messageNumber". A null interface becomes "-" here,
        // unlike the empty string used by the other callbacks.
        LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.TELMEREX, LogType.INFO, "readerAddedLcMessageEvent", MapsKt.mapOf(new Pair<>("status", "readerAddedLcMessageEvent"), new Pair<>("messageNumber", String.valueOf(keyNumber)), new Pair<>("interface", (eventOccurredInterface == null || (interfaceName = eventOccurredInterface.name()) == null) ? "-" : interfaceName)), Direction.INPUT, null, 32, null);
    }

    @Override // com.sollavia.sdk.feature.access.manager.TelmerexAccess
    public void onSdkDeactivated(long deactivateKeyId, TelmerexMobileSdkFileAddressingMode fileAddressingMode, RfInterface eventOccurredInterface) {
        String interfaceName;
        LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.TELMEREX, LogType.INFO, "sdkDeActivatedEvent", MapsKt.mapOf(new Pair<>("status", "sdkDeActivatedEvent"), new Pair<>("mode", fileAddressingMode != null ? this.telmerexParser.getAddressingModeName(fileAddressingMode) : "-"), new Pair<>("interface", (eventOccurredInterface == null || (interfaceName = eventOccurredInterface.name()) == null) ? "" : interfaceName), new Pair<>("id", String.valueOf(deactivateKeyId))), null, null, 48, null);
    }

    @Override // com.sollavia.sdk.feature.access.manager.TelmerexAccess
    public void onRfInterfaceChange(RfInterface eventOccurredInterface, RfInterfaceState rfInterfaceState) {
        String interfaceName;
        // The state name comes from the parser, or "-" when the state is null.
        LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.TELMEREX, LogType.INFO, "sdkRfInterfaceChangeEvent", MapsKt.mapOf(new Pair<>("status", "sdkRfInterfaceChangeEvent"), new Pair<>("interface", (eventOccurredInterface == null || (interfaceName = eventOccurredInterface.name()) == null) ? "" : interfaceName), new Pair<>("state", rfInterfaceState != null ? this.telmerexParser.getInterfaceStateName(rfInterfaceState) : "-")), null, null, 48, null);
    }

    @Override // com.sollavia.sdk.feature.access.manager.TelmerexAccess
    public void activateKeys(List<? extends KeyType> keyTypes, VirtualKey virtualKey, ActivateKeysDelegate activateKeysDelegate) {
        // The delegate is stored before listing, so a listing failure reported just below already
        // has a delegate to reach.
        this.activateKeysDelegate = activateKeysDelegate;
        List<MainKey> allKeys = getAllKeys(keyTypes);
        // A failed listing is reported once as an error, and no key is activated.
        Exception listError = this.listingError;
        if (listError != null) {
            handleActivationError(listError);
            return;
        }
        logKeysRequest(true, keyTypes, allKeys, virtualKey);
        // Locked mode is read from preferences again for each key.
        for (MainKey mainKey : allKeys) {
            // In locked mode only project markers and multi virtual keys of the locked project are activated
            if (this.preferenceService.isLockedMode()) {
                switch (mainKey.getType()) {
                    // Project markers are activated straight through activateKey, so in locked
                    // mode the virtualKey filter does not apply to them.
                    case PROJECT_MARKER: {
                        MainKey projectMarker = (ProjectMarker) mainKey;
                        LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.SDK, LogType.WARNING, "activateKey", MapsKt.mapOf(new Pair<>("status", "keyLockedMode"), new Pair<>("id", projectMarker.getKeyId()), new Pair<>("description", projectMarker.getDescription()), new Pair<>("projectId", String.valueOf(projectMarker.keyFile.getProjectId())), new Pair<>("type", KeyType.PROJECT_MARKER.name())), null, null, 48, null);
                        activateKey(projectMarker);
                        continue;
                    }
                    case MULTI_VIRTUAL_KEY: {
                        MultiVirtualKey multiVirtualKey = (MultiVirtualKey) mainKey;
                        // A multi virtual key qualifies only if its id starts with "01" and its
                        // project id equals the locked project id. A null locked id lets none
                        // qualify. For example, id "01AB" in project 7 with locked project 7 is
                        // activated through activateKeyForVirtualKey, so the virtualKey filter
                        // still applies.
                        if (multiVirtualKey.getKeyId().startsWith("01")) {
                            long projectId = multiVirtualKey.keyFile.getProjectId();
                            Long lockedProjectId = this.preferenceService.getLockedProjectId();
                            if (lockedProjectId != null && projectId == lockedProjectId.longValue()) {
                                MetaData metaData = multiVirtualKey.metaData;
                                String metaDataText;
                                if (metaData == null || (metaDataText = metaData.toString()) == null) {
                                    metaDataText = "";
                                }
                                LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.SDK, LogType.WARNING, "activateKey", MapsKt.mapOf(new Pair<>("status", "keyLockedMode"), new Pair<>("id", multiVirtualKey.getKeyId()), new Pair<>("description", multiVirtualKey.getDescription()), new Pair<>("projectId", String.valueOf(multiVirtualKey.keyFile.getProjectId())), new Pair<>("type", KeyType.MULTI_VIRTUAL_KEY.name()), new Pair<>("metadata", metaDataText), new Pair<>("subkeys", String.valueOf(multiVirtualKey.subVirtualKeys.size()))), null, null, 48, null);
                                activateKeyForVirtualKey(multiVirtualKey, virtualKey);
                                continue;
                            }
                        }
                        // A key that does not qualify is skipped silently when the request targets
                        // another key. Otherwise it is logged as blocked, but only logged.
                        if (virtualKey != null && !matchesKey(multiVirtualKey, virtualKey)) {
                            continue;
                        }
                        LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.SDK, LogType.WARNING, "keyBlocked", MapsKt.mapOf(new Pair<>("status", "subVirtualKeyWasBlocked"), new Pair<>("id", multiVirtualKey.getKeyId())), null, null, 48, null);
                        continue;
                    }
                    // Every other key type is skipped in locked mode.
                    default:
                        continue;
                }
            }
            // Outside locked mode, every listed key goes through the virtualKey filter.
            activateKeyForVirtualKey(mainKey, virtualKey);
        }
    }

    @Override // com.sollavia.sdk.feature.access.manager.TelmerexAccess
    public void deactivateKeys(List<? extends KeyType> keyTypes, VirtualKey key, DeactivateKeysDelegate deactivateKeysDelegate) {
        List<MainKey> allKeys = getAllKeys(keyTypes);
        Exception listError = this.listingError;
        if (listError != null) {
            // A failed listing becomes one FAIL_ACTIVATING_KEYS error carrying the exception text,
            // and no key is touched.
            deactivateKeysDelegate.deActivateKeysComplete(new SollaviaResponse.Error(new SollaviaError(SollaviaError.ErrorType.FAIL_ACTIVATING_KEYS, listError.toString())));
            return;
        }
        logKeysRequest(false, keyTypes, allKeys, key);
        // Failures are reported per key; success once, when no key failed.
        boolean[] failed = {false};
        // The wrapper marks a failure and forwards it, which keeps success from being reported
        // later. A one-element array is used because the lambda can only capture effectively final
        // locals. With three keys where the second fails, the caller gets one Error and no
        // Success.
        DeactivateKeysDelegate failures = response -> {
            failed[0] = true;
            deactivateKeysDelegate.deActivateKeysComplete(response);
        };
        for (MainKey mainKey : allKeys) {
            // With a SubVirtualKey target, matching is by main key id, so the main key's file is
            // the one deactivated.
            if (key != null) {
                if (matchesKey(mainKey, key)) {
                    deactivateKey(mainKey, failures);
                }
            } else {
                deactivateKey(mainKey, failures);
            }
        }
        // An empty key list also ends in a single Success.
        if (!failed[0]) {
            deactivateKeysDelegate.deActivateKeysComplete(SollaviaResponse.Success.INSTANCE);
        }
    }

    @Override // com.sollavia.sdk.feature.access.manager.TelmerexAccess
    public List<MainKey> getAllKeys(List<? extends KeyType> keyTypes) {
        // Cleared first so that an error from an earlier call does not mark this call as failed.
        this.listingError = null;
        try {
            // Only files in the DEPLOYED state are listed.
            Iterable<NeonFile> files = this.telmerexWrapper.getFiles(TelmerexNeonFileState.DEPLOYED);
            // The capacity hint is taken only when the Iterable is a Collection.
            ArrayList<MainKey> mappedKeys = new ArrayList<>(files instanceof Collection ? ((Collection<?>) files).size() : 10);
            Iterator<NeonFile> it = files.iterator();
            while (it.hasNext()) {
                mappedKeys.add(MapperExtensionsKt.toMainKey(it.next()));
            }
            ArrayList<MainKey> filteredKeys = new ArrayList<>();
            Iterator<MainKey> it2 = mappedKeys.iterator();
            while (it2.hasNext()) {
                MainKey next = it2.next();
                // A key is kept only if its type is in keyTypes; an empty keyTypes gives an empty
                // list.
                if (keyTypes.contains(next.getType())) {
                    filteredKeys.add(next);
                }
            }
            // Sort by key id, ignoring case
            Collections.sort(filteredKeys, new Comparator<MainKey>() {
                @Override
                public int compare(MainKey first, MainKey second) {
                    // Locale.ROOT keeps lowercasing the same on every device locale. For example,
                    // "b2" and "A1" sort as "a1" before "b2". Collections.sort is stable, so ids
                    // that differ only in case keep their listing order.
                    Locale locale = Locale.ROOT;
                    String firstId = first.getKeyId().toLowerCase(locale);
                    String secondId = second.getKeyId().toLowerCase(locale);
                    return firstId.compareTo(secondId);
                }
            });
            return filteredKeys;
        } catch (Exception e) {
            // Any failure, including one in mapping, returns an empty list. Callers must read
            // listingError to see that the listing failed.
            this.listingError = e;
            return Collections.emptyList();
        }
    }

    @Override // com.sollavia.sdk.core.responses.HandleMessageDelegate
    public void handleMessage(HandleMessageType response, RfInterface eventOccurredInterface) {
        // Read into a local once, so a null delegate at that moment drops the message.
        HandleMessageDelegate handleMessageDelegate = this.handleMessageDelegate;
        if (handleMessageDelegate != null) {
            handleMessageDelegate.handleMessage(response, eventOccurredInterface);
        }
    }

    @Override // com.sollavia.sdk.feature.access.manager.TelmerexAccess
    public void setHandleMessageDelegate(HandleMessageDelegate handleMessageDelegate) {
        this.handleMessageDelegate = handleMessageDelegate;
    }
}
