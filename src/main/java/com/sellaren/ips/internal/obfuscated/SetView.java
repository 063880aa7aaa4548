/*
 * Joins SetBase with the standard Set interface, adding no members.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Set;

public interface SetView<E> extends SetBase<E>, Set<E> {
}
