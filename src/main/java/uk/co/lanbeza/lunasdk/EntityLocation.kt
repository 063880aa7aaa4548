/*
 * Carries a serializable location of building, floor, coordinates, region and country, with every
 * field optional.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts payloads that omit keys, and a missing
 * ipsCanNavigateTo becomes false rather than null.
 */
@Serializable
data class EntityLocation(
  val buildingId: String? = null,
  val buildingDisplayName: String? = null,
  val floorId: String? = null,
  val floorDisplayName: String? = null,
  val floorLevel: Int? = null,
  val ipsFloorId: String? = null,
  val ipsCanNavigateTo: Boolean = false,
  val latitude: Double? = null,
  val longitude: Double? = null,
  val regionId: String? = null,
  val regionDisplayName: String? = null,
  val countryId: String? = null,
  val countryDisplayName: String? = null,
)
