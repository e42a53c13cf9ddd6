/*
 * Describes a booking destination by id, relationship string and Location, and defines a PICKUP
 * constant.
 */
package io.dortatia.connect.data.ride

import io.dortatia.connect.data.Location

data class Destination(
    val id: String,
    val relationshipToBooking: String,
    val location: Location
)

const val PICKUP = "pickup"
