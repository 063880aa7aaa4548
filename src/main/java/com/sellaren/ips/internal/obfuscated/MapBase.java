package com.sellaren.ips.internal.obfuscated;

/** A Koloboke object map (com.koloboke.collect.map.ObjObjMap) as the map views' base. */
public interface MapBase<K, V> extends com.koloboke.collect.map.ObjObjMap<K, V> {
}
