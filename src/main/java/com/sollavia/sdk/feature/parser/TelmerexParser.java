/*
 * Declares four parser operations: message handling, enum-to-name conversion and building the key
 * list. Each operation is paired with a default method of another name that only forwards to it.
 * Implementers therefore supply the four abstract methods, and callers may use either name with
 * the same result.
 */
package com.sollavia.sdk.feature.parser;

import com.sollavia.sdk.core.responses.HandleMessageDelegate;
import com.sollavia.sdk.domain.assets.base.KeyType;
import com.sollavia.sdk.domain.assets.base.MainKey;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkFileAddressingMode;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.RfInterfaceState;

import java.util.List;

import sdkfiles.SdkFile;

public interface TelmerexParser {
    void handleMessage(byte[] data, RfInterface rfInterface, HandleMessageDelegate parserDelegate);
    String addressingModeToString(TelmerexMobileSdkFileAddressingMode mode);
    String stateToString(RfInterfaceState state);
    List<MainKey> createListAssets(List<? extends SdkFile> files, List<? extends KeyType> types);

    /**
     * Forwards unchanged, so any delegate callbacks come from the implementation's handleMessage.
     */
    default void parseMessage(byte[] data, RfInterface rfInterface, HandleMessageDelegate parserDelegate) {
        handleMessage(data, rfInterface, parserDelegate);
    }

    default String getAddressingModeName(TelmerexMobileSdkFileAddressingMode mode) {
        return addressingModeToString(mode);
    }

    default String getInterfaceStateName(RfInterfaceState state) {
        return stateToString(state);
    }

    /**
     * Same result as createListAssets, including its handling of null or empty file lists.
     */
    default List<MainKey> parse(List<? extends SdkFile> files, List<? extends KeyType> types) {
        return createListAssets(files, types);
    }
}
