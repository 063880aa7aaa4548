// The hash step of a Kotlin data class under another name.
package util;

public final class HashCodes {
    public static int combine(Object value, int accumulated, int multiplier) {
        return (accumulated + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
