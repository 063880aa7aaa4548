package hcelib;

/** Hex helpers of the HCE library and its availability switches, which this build leaves off. */
public final class HexUtil {
    public static boolean isHceUnavailable() {
        return false;
    }

    public static boolean isHceForced() {
        return false;
    }

    /** Two upper-case hex digits a byte. */
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /** The low 32 bits, big-endian. */
    public static byte[] toBytes(long value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
