package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What a radio scan did to the filter, with the scan's estimated position spread (m) when known.
 */
public final class UpdateOutcome {
    private final UpdateResult result;
    private final Double spread;

    public UpdateOutcome(UpdateResult result, Double spread) {
        this.result = result;
        this.spread = spread;
    }

    public UpdateOutcome(UpdateResult result, Double spread, int defaultsMask, DefaultConstructorMarker marker) {
        this(result, (defaultsMask & 2) != 0 ? null : spread);
    }

    public UpdateResult getResult() {
        return result;
    }

    public Double getSpread() {
        return spread;
    }
}
