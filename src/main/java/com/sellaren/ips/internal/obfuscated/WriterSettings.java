package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.util.Separators;

/** Jackson's Separators under another name. */
public class WriterSettings extends Separators {
    /**
     * Each call returns a new instance with Separators' default characters, so no instance is
     * shared.
     */
    public static WriterSettings createDefault() {
        return new WriterSettings();
    }
}
