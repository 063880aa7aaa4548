package com.sollavia.sdk.domain.assets.base;

import com.sollavia.sdk.domain.assets.metadata.MetaData;

/**
 * A key the user can see and activate: a multi virtual key or one of its sub keys.
 */
public interface VirtualKey {
    String getId();

    String getName();

    String getDescription();

    MetaData getMetaData();
}
