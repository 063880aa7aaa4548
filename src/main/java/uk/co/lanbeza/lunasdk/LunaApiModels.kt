/*
 * Turns an auth state into JSON text with JsonUtil, possibly null.
 */
package uk.co.lanbeza.lunasdk

fun AuthState.toJsonString(): String? = JsonUtil.toJsonString(this)
