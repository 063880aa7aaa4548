package com.sellaren.ips.internal.obfuscated

import com.koloboke.collect.map.hash.HashIntObjMapFactory
import com.koloboke.collect.map.hash.HashObjObjMapFactory
import com.koloboke.collect.set.hash.HashObjSetFactory

/**
 * Each factory is created once and shared. The generic casts only retype that single instance, so
 * every caller gets the same object whatever type arguments it asks for.
 */
internal object CollectionFactories {

    object MapFactories {

        private val mapFactory = uu<Any, Any>()

        fun <K, V> newObjObjMapFactory(): HashObjObjMapFactory<K, V> {
            return mapFactory as HashObjObjMapFactory<K, V>
        }
    }

    object IntMapFactories {

        private val intMapFactory = ux<Any>()

        fun <V> newIntObjMapFactory(): HashIntObjMapFactory<V> {
            return intMapFactory as HashIntObjMapFactory<V>
        }
    }

    object LongSetFactories {

        private val longSetFactory = ur()

        fun newLongSetFactory(): wy {
            return longSetFactory
        }
    }

    object SetFactories {

        private val setFactory = uo<Any>()

        fun <V> newObjSetFactory(): HashObjSetFactory<V> {
            return setFactory as HashObjSetFactory<V>
        }
    }
}
