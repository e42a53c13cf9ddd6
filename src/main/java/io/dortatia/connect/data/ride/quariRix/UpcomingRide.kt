/*
 * Upcoming ride identified by its booking request id; bookingId may be null, and status is matched
 * against the constants in UpcomingRideKt.
 */
package io.dortatia.connect.data.ride.quariRix

import io.dortatia.connect.data.price.Price

import java.util.Date

data class UpcomingRide(
    val bookingRequestId: String,
    val bookingId: String?,
    val status: String,
    val processingTime: Date,
    val price: Price,
    val locations: Locations
)
