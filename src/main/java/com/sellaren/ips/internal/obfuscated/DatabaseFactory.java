package com.sellaren.ips.internal.obfuscated;

import android.content.Context;

import java.io.File;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Opens the local store, by default in the directory "sellaren" of the app's files.
 */
public final class DatabaseFactory {
    private final Context context;
    private final String name;

    public DatabaseFactory(Context context, SettingSources settings, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * Bit 4 of the mask leaves the name at its default.
     */
    public DatabaseFactory(Context context, SettingSources settings, String name, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, settings, (defaultsMask & 4) != 0 ? "sellaren" : name);
    }

    public Database create() {
        File directory = new File(context.getFilesDir(), name);
        directory.mkdirs();
        return new Database(directory);
    }
}
