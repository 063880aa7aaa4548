/*
 * Holds a user's building choices, each an optional id with an optional timestamp, plus free-form
 * JSON preferences, and can be serialized as a whole. Derived getters pair each id with its
 * timestamp and decode the location sharing preference on demand, recomputing on every read.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.datetime.Instant as Timestamp

/**
 * The preferences key under which the location sharing choice is stored.
 */
const val locationSharingKey = "locationSharing"

@Serializable
public data class UserApplicationSettings(
    val baseBuilding: Id? = null,
    val baseBuildingTimestamp: Timestamp? = null,
    val currentBuilding: Id? = null,
    val currentBuildingTimestamp: Timestamp? = null,
    val lastSelectedBuilding: Id? = null,
    val lastSelectedBuildingTimestamp: Timestamp? = null,
    val preferences: Map<String, JsonElement> = emptyMap(),
) {
  /**
   * Returns a building only when both the id and its timestamp are present; if either is missing
   * the result is null, so no half-filled pair is produced.
   */
  val baseBuildingWithTimestamp: UserApplicationSettingsBuilding?
    get() =
        if (baseBuilding?.id != null && baseBuildingTimestamp != null) {
          UserApplicationSettingsBuilding(baseBuilding.id, baseBuildingTimestamp)
        } else {
          null
        }
  val currentBuildingWithTimestamp: UserApplicationSettingsBuilding?
    get() =
        if (currentBuilding?.id != null && currentBuildingTimestamp != null) {
          UserApplicationSettingsBuilding(currentBuilding.id, currentBuildingTimestamp)
        } else {
          null
        }
  val lastSelectedBuildingWithTimestamp: UserApplicationSettingsBuilding?
    get() =
        if (lastSelectedBuilding?.id != null && lastSelectedBuildingTimestamp != null) {
          UserApplicationSettingsBuilding(
              lastSelectedBuilding.id,
              lastSelectedBuildingTimestamp,
          )
        } else {
          null
        }

  val locationSharing: LocationSharing?
    get() {
      val serializedLocationSharing = preferences[locationSharingKey] ?: return null
      // A missing key already returned null above; any decoding failure is printed and also
      // becomes null rather than propagating to the caller.
      return try {
        JsonUtil.json.decodeFromJsonElement<LocationSharing>(serializedLocationSharing)
      } catch (e: Throwable) {
        print("LocationSharing decoding error: $e")
        null
      }
    }
}
