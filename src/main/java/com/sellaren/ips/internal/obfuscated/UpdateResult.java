package com.sellaren.ips.internal.obfuscated;

public enum UpdateResult {
    NO_UPDATE,
    NO_UPDATE_NO_RADIO,
    NO_UPDATE_FEW_RADIO,
    GLOBAL_REINIT,
    STANDARD_UPDATE;

    public boolean isApplied() {
        return this == GLOBAL_REINIT || this == STANDARD_UPDATE;
    }
}
