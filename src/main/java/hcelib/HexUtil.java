package hcelib;

import telmerex.util.CodecUtils;

/**
 * The HCE library's codec helpers (those of CodecUtils) and its availability switches, which this build leaves off.
 */
public final class HexUtil extends CodecUtils {
    public static boolean isHceUnavailable() {
        return false;
    }

    public static boolean isHceForced() {
        return false;
    }
}
