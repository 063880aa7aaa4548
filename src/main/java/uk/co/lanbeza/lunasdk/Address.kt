/*
 * Immutable value pairing a Location with optional city, country and ISO country code.
 */
package uk.co.lanbeza.lunasdk

data class Address(
    val location: Location,
    val city: String?,
    val country: String?,
    val isoCountryCode: String?
)
