package com.sellaren.ips.internal.obfuscated;

public enum UpdateResult {
    NO_UPDATE,
    NO_UPDATE_NO_RADIO,
    NO_UPDATE_FEW_RADIO,
    NO_UPDATE_FEW_RADIO_REINIT,
    NO_UPDATE_HEALTHSTATE,
    SCAN_NOT_INFORMATIVE_RELATIVE_GRID,
    LOCAL_REINIT,
    FLOOR_REINIT,
    GLOBAL_REINIT,
    STANDARD_UPDATE;

    /** The kind of result, which the reliability states switch on. */
    public UpdateResult getType() {
        return this;
    }

    public boolean isApplied() {
        return this == GLOBAL_REINIT || this == STANDARD_UPDATE;
    }
}
