// Kotlin's parameter null check under a shortened name.
package uc;

import kotlin.jvm.internal.Intrinsics;

public final class o_2 {
    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
