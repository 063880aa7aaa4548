/*
 * A key file that groups sub keys, seen both as a MainKey of type MULTI_VIRTUAL_KEY and as a
 * VirtualKey. The VirtualKey methods getId, getName and getDescription are inherited from MainKey,
 * so the id is keyId; only the metadata comes from this class.
 */
package com.sollavia.sdk.domain.assets;

import com.sollavia.sdk.domain.assets.base.KeyType;
import com.sollavia.sdk.domain.assets.base.MainKey;
import com.sollavia.sdk.domain.assets.base.VirtualKey;
import com.sollavia.sdk.domain.assets.metadata.MetaData;

import java.util.Collections;
import java.util.List;

import sdkfiles.SdkFile;

/**
 * A virtual key file with its sub keys; keys lists the same sub keys as virtual keys.
 */
public final class MultiVirtualKey extends MainKey implements VirtualKey {
    public final MetaData metaData;
    public final List<SubVirtualKey> subVirtualKeys;
    public final List<VirtualKey> keys;

    public MultiVirtualKey(String keyId, String name, String description, SdkFile keyFile, MetaData metaData,
                           List<SubVirtualKey> subVirtualKeys) {
        super(keyId, name, description, KeyType.MULTI_VIRTUAL_KEY, keyFile);
        this.metaData = metaData;
        this.subVirtualKeys = subVirtualKeys;
        // keys is an unmodifiable view of the same list, not a copy, so changes made through the
        // original list show in keys. Collections.unmodifiableList throws NullPointerException
        // when subVirtualKeys is null.
        this.keys = Collections.unmodifiableList(subVirtualKeys);
    }

    public List<SubVirtualKey> getSubKeys() {
        return subVirtualKeys;
    }

    @Override
    public MetaData getMetaData() {
        return metaData;
    }
}
