/*
 * Picks the first building in the list, or null when the list is empty.
 */
package uk.co.lanbeza.lunasdk

internal object CurrentBuildingSelector : (List<Entity>) -> Entity? {
    override fun invoke(buildings: List<Entity>): Entity? = buildings.firstOrNull()
}
