package com.sellaren.ips.internal.obfuscated;

import java.util.List;

public interface RadioMapLoader {
    RadioEnvironment getRadioMap();

    /**
     * The positions where the radio map can place a user, or null for the whole network.
     */
    List<NetPos> getNetPositions();
}
