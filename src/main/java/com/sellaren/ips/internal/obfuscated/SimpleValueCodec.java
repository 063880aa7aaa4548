/*
 * Converts setting values to and from plain text for Integer, Boolean, Double and Long;
 * serializing also accepts String.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleValueCodec {
	public static final <T> T simpleDeserialize(String string, Class<T> targetType) {
		Object result;
		if (Intrinsics.areEqual(targetType, Integer.class)) {
			// Integer and Long parse as a double and truncate toward zero, so "3.7" gives 3 and
			// "-2.9" gives -2; out-of-range values saturate at the type's limit, and NaN becomes
			// 0.
			result = (int) Double.parseDouble(string);
		} else if (Intrinsics.areEqual(targetType, Boolean.class)) {
			// Any text other than "true", in any letter case, parses as false, including "1".
			result = Boolean.valueOf(Boolean.parseBoolean(string));
		} else if (Intrinsics.areEqual(targetType, Double.class)) {
			result = Double.parseDouble(string);
		} else {
			if (!Intrinsics.areEqual(targetType, Long.class)) {
				throw new IllegalArgumentException("unsupported target type: " + targetType);
			}

			result = (long) Double.parseDouble(string);
		}

		return targetType.cast(result);
	}

	public static final <T> String simpleSerialize(T value) {
		String result;
		if (value instanceof String) {
			// Strings are wrapped in quotes and the other types use toString, so 2.0 gives 2.0;
			// null and any other type throw IllegalArgumentException.
			result = "\"" + value + "\"";
		} else {
			if (!(value instanceof Boolean) && !(value instanceof Double) && !(value instanceof Long) && !(value instanceof Integer)) {
				throw new IllegalArgumentException("unsupported value type");
			}

			result = value.toString();
		}

		return result;
	}
}
