// Kotlin's empty list under another name.
package collectionutils;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListBuilders {
    public static <T> List<T> emptyList() {
        return CollectionsKt.emptyList();
    }
}
