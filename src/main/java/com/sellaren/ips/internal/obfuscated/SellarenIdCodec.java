package com.sellaren.ips.internal.obfuscated;

/**
 * Maps a SellarenId to iBeacon major and minor: its value's upper 16 bits are the major, the lower
 * 16 the minor. An id beyond 32 bits has no such form (IllegalArgumentException).
 */
public final class SellarenIdCodec {
    private SellarenIdCodec() {
    }

    public static long toLong(SellarenId id) {
        long value = 0;
        for (byte b : id.getBytes()) {
            value = value << 8 | (b & 0xff);
        }
        return value;
    }

    public static int getMajor(long value) {
        if (value >>> 32 != 0) {
            throw new IllegalArgumentException("id " + value + " exceeds major and minor");
        }
        return (int) (value >>> 16);
    }

    public static int getMinor(long value) {
        return (int) (value & 0xffff);
    }
}
