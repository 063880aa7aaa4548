/*
 * Counts as stale only when the Var holds a value reporting stale.
 */
package uk.co.lanbeza.lunasdk

internal fun isGeocontextStale(geocontext: Var<Geocontext>) = geocontext.value?.isStale() == true
