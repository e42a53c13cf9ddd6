/*
 * One page of bookings, with the total page and item counts.
 */
package io.dortatia.connect.rideHistory.model

data class RideHistory(
    val bookings: List<Bookings>,
    val total_pages: Int,
    val total_items: Int
)
