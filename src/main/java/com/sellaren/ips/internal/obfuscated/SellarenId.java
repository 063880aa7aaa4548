/*
 * Keeps a five-byte beacon id in a private copy, built from raw bytes or from ten hex digits.
 * Equality and hashing go by the bytes' content, so equal ids work as the same map key.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Arrays;
import java.util.Locale;

/**
 * The five-byte id of a Sellaren beacon, written as ten hex digits.
 */
public final class SellarenId {
    public static final int LENGTH = 5;
    private final byte[] bytes;

    public SellarenId(byte[] bytes) {
        // Null or wrong-length input is refused here, so every instance holds exactly LENGTH
        // bytes.
        if (bytes == null || bytes.length != LENGTH) {
            throw new InvalidIdException("a SellarenId has " + LENGTH + " bytes");
        }
        this.bytes = bytes.clone();
    }

    public SellarenId(SellarenId other) {
        this(other.bytes);
    }

    public static SellarenId parse(String hex) {
        // The length check comes first so the charAt calls below stay in range.
        if (hex.length() != 2 * LENGTH) {
            throw new InvalidIdException("invalid SellarenId " + hex);
        }
        byte[] bytes = new byte[LENGTH];
        for (int i = 0; i < LENGTH; i++) {
            // Character.digit gives -1 for a non-hex character, which becomes InvalidIdException
            // below; upper and lower case digits are both accepted.
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new InvalidIdException("invalid SellarenId " + hex);
            }
            // Two digits make one byte, high nibble first: for "4e", 4 << 4 | 14 = 78.
            bytes[i] = (byte) (high << 4 | low);
        }
        return new SellarenId(bytes);
    }

    public byte[] getBytes() {
        return bytes.clone();
    }

    public String toIdString() {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff prints a negative byte as two lowercase digits, e.g. -1 as "ff"
            // rather than "ffffffff".
            hex.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return hex.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SellarenId && Arrays.equals(bytes, ((SellarenId) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return toIdString();
    }
}
