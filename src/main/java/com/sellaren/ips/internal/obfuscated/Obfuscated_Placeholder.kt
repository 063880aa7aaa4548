/*
 * Hands out shared default hash factories from the Koloboke collections library for object-keyed
 * maps, int-keyed maps, long sets and object sets. Each nested object fetches its default factory
 * once, when it is first used. Every call then returns that same instance, cast to the element
 * types the caller asks for.
 */
package com.sellaren.ips.internal.obfuscated

import com.koloboke.collect.map.hash.HashIntObjMapFactory
import com.koloboke.collect.map.hash.HashIntObjMaps
import com.koloboke.collect.map.hash.HashObjObjMapFactory
import com.koloboke.collect.map.hash.HashObjObjMaps
import com.koloboke.collect.set.hash.HashLongSetFactory
import com.koloboke.collect.set.hash.HashLongSets
import com.koloboke.collect.set.hash.HashObjSetFactory
import com.koloboke.collect.set.hash.HashObjSets

internal object CollectionFactories {

    object MapFactories {

        private val mapFactory = HashObjObjMaps.getDefaultFactory<Any, Any>()

        /**
         * Type parameters exist only at compile time, so a single factory can serve maps of any
         * key and value types.
         */
        fun <K, V> newObjObjMapFactory(): HashObjObjMapFactory<K, V> {
            return mapFactory as HashObjObjMapFactory<K, V>
        }
    }

    object IntMapFactories {

        private val intMapFactory = HashIntObjMaps.getDefaultFactory<Any>()

        fun <V> newIntObjMapFactory(): HashIntObjMapFactory<V> {
            return intMapFactory as HashIntObjMapFactory<V>
        }
    }

    object LongSetFactories {

        private val longSetFactory = HashLongSets.getDefaultFactory()

        fun newLongSetFactory(): HashLongSetFactory {
            return longSetFactory
        }
    }

    object SetFactories {

        private val setFactory = HashObjSets.getDefaultFactory<Any>()

        fun <V> newObjSetFactory(): HashObjSetFactory<V> {
            return setFactory as HashObjSetFactory<V>
        }
    }
}
