/*
 * Holds the request's time string along with its origin and destination records.
 */
package io.dortatia.connect.rideHistory.model

data class Booking_Request(
    val at: String,
    val from: From,
    val to: To
)
