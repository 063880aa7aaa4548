/*
 * Orders buildings newest timestamp first; compareValues ranks null lowest, so entries without a
 * timestamp sort last.
 */
package uk.co.lanbeza.lunasdk

class TimestampDescendingComparator : java.util.Comparator<UserApplicationSettingsBuilding> {
    override fun compare(o1: UserApplicationSettingsBuilding?, o2: UserApplicationSettingsBuilding?): Int {
        return compareValues(o2?.timestamp, o1?.timestamp)
    }
}
