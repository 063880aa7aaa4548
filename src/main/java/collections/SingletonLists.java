// Kotlin's single-element list builder under another name.
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SingletonLists {
    public static <T> List<T> of(T element) {
        return CollectionsKt.listOf(element);
    }
}
