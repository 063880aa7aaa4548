package com.sollavia.sdk.domain.assets.base;

import sdkfiles.SdkFile;

/**
 * A deployed key file as this SDK sees it. keyId is the hex id of the file.
 */
public class MainKey {
    public final String keyId;
    public final String name;
    public final String description;
    public final KeyType type;
    public final SdkFile keyFile;

    public MainKey(String keyId, String name, String description, KeyType type, SdkFile keyFile) {
        this.keyId = keyId;
        this.name = name;
        this.description = description;
        this.type = type;
        this.keyFile = keyFile;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getId() {
        return keyId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public KeyType getType() {
        return type;
    }
}
