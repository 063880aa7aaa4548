package com.sellaren.ips.internal.obfuscated;

import java.io.File;

/**
 * The SDK's local store: a directory in the app's files.
 */
public final class Database {
    private final File directory;

    public Database(File directory) {
        this.directory = directory;
    }

    public File getDirectory() {
        return directory;
    }
}
