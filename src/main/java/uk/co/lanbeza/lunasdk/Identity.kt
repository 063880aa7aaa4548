package uk.co.lanbeza.lunasdk

import od.a_2
import od.b_2

/**
 * The timestamp default is evaluated afresh for each instance built without one.
 */
data class Identity<T>(
    val value: T,
    val timestamp: b_2 = a_2.a.a()
)
