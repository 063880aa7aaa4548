/*
 * Handles incoming peripheral bytes, names RF interface states and file addressing modes, and
 * builds the sorted, filtered key list. handleMessage logs each non-null message and reports
 * exactly one HandleMessageType to the caller's delegate, passing the given rfInterface through.
 * TelmerexResponse calls back within parseResponse, so the delegate runs before handleMessage
 * returns. createListAssets maps SdkFile entries to MainKey, orders them by name and keeps only
 * the requested key types.
 */
package com.sollavia.sdk.feature.parser;

import android.content.Context;

import com.sollavia.sdk.core.extensions.MapperExtensionsKt;
import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.core.responses.HandleMessageDelegate;
import com.sollavia.sdk.core.responses.TelmerexResponseDelegate;
import com.sollavia.sdk.domain.ComponentType;
import com.sollavia.sdk.domain.Direction;
import com.sollavia.sdk.domain.assets.base.KeyType;
import com.sollavia.sdk.domain.assets.base.MainKey;
import com.sollavia.sdk.domain.logs.LogType;
import com.sollavia.sdk.domain.response.AccessResponse;
import com.sollavia.sdk.domain.response.HandleMessageType;
import com.sollavia.sdk.domain.response.error.AccessError;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkFileAddressingMode;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.RfInterfaceState;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

import sdkfiles.SdkFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.MapsKt;

/**
 * Routes incoming peripheral bytes. One fixed four-byte pattern is answered here, and everything
 * else goes to TelmerexResponse.
 */
public final class TelmerexParserImpl implements TelmerexParser {
    public final LogsRepository logsRepository;
    /**
     * Shared across all handleMessage calls, so every non-special message goes through this one
     * instance.
     */
    public final TelmerexResponse telmerexResponse;

    public TelmerexParserImpl(LogsRepository logsRepository, Context context, TelmerexResponse telmerexResponse) {
        this.logsRepository = logsRepository;
        this.telmerexResponse = telmerexResponse;
    }

    @Override
    public void handleMessage(byte[] data, RfInterface rfInterface, HandleMessageDelegate parserDelegate) {
        // Null data never reaches TelmerexResponse. It is logged as a warning and reported as
        // DATA_RECOVER_EMPTY.
        if (data != null) {
            LogsRepository.DefaultImpls.log$default(
                    logsRepository,
                    ComponentType.PERIPHERAL,
                    LogType.INFO,
                    "peripheralCommunication",
                    MapsKt.mapOf(
                            TuplesKt.to("status", "handlerMessageData"),
                            TuplesKt.to("data", MapperExtensionsKt.toDataString(data))
                    ),
                    Direction.INPUT,
                    null,
                    32,
                    null);
            // Exactly four bytes starting with 1 and 17 are answered without parsing. Any other
            // four-byte message goes to parseResponse, which needs at least five bytes and reports
            // LC_MESSAGE_WAS_NIL_OR_EMPTY. For example, [1, 17, x, y] gives PeripheralAskApp,
            // while [1, 16, x, y] gives an error.
            if (data.length == 4 && data[0] == 1 && data[1] == 17) {
                HandleMessageType.PeripheralAskApp askApp = HandleMessageType.PeripheralAskApp.INSTANCE;
                parserDelegate.handleMessage(askApp, rfInterface);
            } else {
                // Only Success and Error are turned into delegate calls. Any other AccessResponse
                // subtype leaves parserDelegate uncalled.
                telmerexResponse.parseResponse(data, new TelmerexResponseDelegate() {
                    @Override
                    public void onAccessResponse(AccessResponse response) {
                        if (response instanceof AccessResponse.Success) {
                            HandleMessageType.AccessSuccess accessSuccess = HandleMessageType.AccessSuccess.INSTANCE;
                            parserDelegate.handleMessage(accessSuccess, rfInterface);
                        } else if (response instanceof AccessResponse.Error) {
                            // The AccessError is passed on as it is, so the peripheral error type
                            // reaches the delegate unchanged.
                            AccessError error = ((AccessResponse.Error) response).getError();
                            HandleMessageType.Error errorMsg = new HandleMessageType.Error(error);
                            parserDelegate.handleMessage(errorMsg, rfInterface);
                        }
                    }
                });
            }
        } else {
            LogsRepository.DefaultImpls.log$default(
                    logsRepository,
                    ComponentType.PERIPHERAL,
                    LogType.WARNING,
                    "peripheralCommunication",
                    MapsKt.mapOf(TuplesKt.to("status", "handlerMessageNil")),
                    Direction.INPUT,
                    null,
                    32,
                    null);
            AccessError accessError = new AccessError(AccessError.ErrorType.DATA_RECOVER_EMPTY, null, 2, null);
            HandleMessageType.Error nilDataError = new HandleMessageType.Error(accessError);
            parserDelegate.handleMessage(nilDataError, rfInterface);
        }
    }

    @Override
    public String stateToString(RfInterfaceState state) {
        // A null state makes the Java enum switch throw NullPointerException. Any constant not
        // listed falls to default and throws NoWhenBranchMatchedException.
        switch (state) {
            case UNKNOWN:
                return "UNKNOWN";
            case NOT_SUPPORTED:
                return "NOT_SUPPORTED";
            case NOT_HARDWARE_ENABLED:
                return "NOT_HARDWARE_ENABLED";
            case HARDWARE_ENABLED:
                return "HARDWARE_ENABLED";
            case ACTIVATED:
                return "ACTIVATED";
            case DEACTIVATED:
                return "DEACTIVATED";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public String addressingModeToString(TelmerexMobileSdkFileAddressingMode mode) {
        // Only the two listed modes have names, and every other value throws.
        switch (mode) {
            case LC_PROJECT_ID:
                return "ProjectId";
            case LC_MOBILE_APP_ID:
                return "AppId";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public List<MainKey> createListAssets(List<? extends SdkFile> files, List<? extends KeyType> types) {
        // Stays null when files is null, so the return below gives an empty list.
        List<MainKey> assets = null;

        if (files != null) {
            // Capacity starts at the file count, and the 10 is used only for a non-Collection
            // input.
            Collection keys = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
            for (SdkFile file : files) {
                keys.add(MapperExtensionsKt.toMainKey(file));
            }
            // Sorted case-insensitively by name
            List<MainKey> sortedKeysList = CollectionsKt.sortedWith(keys, new Comparator() {
                @Override
                public final int compare(Object o, Object o2) {
                    // Locale.ROOT keeps the order independent of the device language. For example,
                    // "beta" and "Alpha" sort as "Alpha", "beta". Kotlin's sortedWith is stable,
                    // so names that differ only in case keep their incoming order.
                    return ComparisonsKt.compareValues(((MainKey) o).getName().toLowerCase(Locale.ROOT), ((MainKey) o2).getName().toLowerCase(Locale.ROOT));
                }
            });
            if (sortedKeysList != null) {
                Collection destination = new ArrayList();
                for (Object element : sortedKeysList) {
                    // Filters after sorting, so the kept keys stay in name order. types must be
                    // non-null whenever files has entries.
                    if (types.contains(((MainKey) element).getType())) {
                        destination.add(element);
                    }
                }
                assets = (List) destination;
            }
        }
        return assets == null ? CollectionsKt.emptyList() : assets;
    }
}
