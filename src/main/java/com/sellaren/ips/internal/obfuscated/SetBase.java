package com.sellaren.ips.internal.obfuscated;

/** A Koloboke object set (com.koloboke.collect.set.ObjSet) as the set views' base. */
public interface SetBase<E> extends com.koloboke.collect.set.ObjSet<E> {
}
