/*
 * A MainKey fixed to type PROJECT_MARKER. Unlike MultiVirtualKey it has no metadata and doesn't
 * implement VirtualKey.
 */
package com.sollavia.sdk.domain.assets;

import com.sollavia.sdk.domain.assets.base.KeyType;
import com.sollavia.sdk.domain.assets.base.MainKey;

import sdkfiles.SdkFile;

public final class ProjectMarker extends MainKey {
    public ProjectMarker(String keyId, String name, String description, SdkFile keyFile) {
        super(keyId, name, description, KeyType.PROJECT_MARKER, keyFile);
    }
}
