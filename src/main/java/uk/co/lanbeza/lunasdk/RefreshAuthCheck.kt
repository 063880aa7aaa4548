/*
 * True once current has settled and differs from the earlier snapshot.
 */
package uk.co.lanbeza.lunasdk

internal fun isRefreshed(
    current: Var<AuthState>,
    snapshot: Var<AuthState>,
) = !current.isAwaiting && current != snapshot
