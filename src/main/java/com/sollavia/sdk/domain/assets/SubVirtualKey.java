/*
 * Holds a sub key's fields as plain values behind the VirtualKey getters. Unlike MultiVirtualKey
 * it is not a MainKey, so it has no KeyType, and this class assigns no SUB_VIRTUAL_KEY type.
 */
package com.sollavia.sdk.domain.assets;

import com.sollavia.sdk.domain.assets.base.VirtualKey;
import com.sollavia.sdk.domain.assets.metadata.MetaData;

import sdkfiles.SdkFile;

/**
 * A sub key of a multi virtual key. It has its own file; subKeyId is that file's hex id.
 */
public final class SubVirtualKey implements VirtualKey {
    public final String subKeyId;
    public final String name;
    public final String description;
    public final String mainKeyId;
    /**
     * subKeyFile has no getter here; callers read the public field.
     */
    public final SdkFile subKeyFile;
    public final MetaData metaData;

    public SubVirtualKey(String subKeyId, String name, String description, String mainKeyId, SdkFile subKeyFile,
                         MetaData metaData) {
        this.subKeyId = subKeyId;
        this.name = name;
        this.description = description;
        this.mainKeyId = mainKeyId;
        this.subKeyFile = subKeyFile;
        this.metaData = metaData;
    }

    /**
     * getId and getFileId both return subKeyId, so a sub key's id and its file id are always the
     * same string.
     */
    @Override
    public String getId() {
        return subKeyId;
    }

    public String getFileId() {
        return subKeyId;
    }

    public String getMainKeyId() {
        return mainKeyId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public MetaData getMetaData() {
        return metaData;
    }
}
