package com.sellaren.ips.internal.obfuscated

import com.koloboke.collect.map.hash.HashIntObjMapFactory
import com.koloboke.collect.map.hash.HashIntObjMaps
import com.koloboke.collect.map.hash.HashObjObjMapFactory
import com.koloboke.collect.map.hash.HashObjObjMaps
import com.koloboke.collect.set.hash.HashLongSetFactory
import com.koloboke.collect.set.hash.HashLongSets
import com.koloboke.collect.set.hash.HashObjSetFactory
import com.koloboke.collect.set.hash.HashObjSets

// Koloboke's default hash collection factories under their obfuscated names (CollectionFactories).

internal fun <K, V> uu(): HashObjObjMapFactory<K, V> = HashObjObjMaps.getDefaultFactory()

internal fun <V> ux(): HashIntObjMapFactory<V> = HashIntObjMaps.getDefaultFactory()

internal typealias wy = HashLongSetFactory

internal fun ur(): wy = HashLongSets.getDefaultFactory()

internal fun <E> uo(): HashObjSetFactory<E> = HashObjSets.getDefaultFactory()
