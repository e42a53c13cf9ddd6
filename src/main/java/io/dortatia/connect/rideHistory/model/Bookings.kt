/*
 * Pairs a single booking with its list of segment records.
 */
package io.dortatia.connect.rideHistory.model

data class Bookings(
    val booking: Booking,
    val segments: List<Segments>
)
