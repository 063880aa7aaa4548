package com.sellaren.ips;

import com.sellaren.ips.internal.BuildInfo;

/**
 * The SellarenIPSInfo class exposes information about the SDK itself.
 */
public final class SellarenIPSInfo {
    /**
    * The full version of the SellarenIPS SDK.
    */
    public static final String VERSION = BuildInfo.VersionSource.getVersion();
}
